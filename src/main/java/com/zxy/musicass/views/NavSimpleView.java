/*
 * Shows a navigation summary: a turn icon, road name, remaining distance, a combined totals line
 * and a traffic line. The constructor inflates the layout and binds the child views, so every
 * other method needs construction to have finished. setNavInfo splits a delimited message into six
 * fields, skips repeated or malformed messages, picks an icon from iconResIds through
 * drawableCache and fills the text views. setColor stores the colour that setNavInfo later uses to
 * tint the icon. setViewType switches between two text and icon sizes, but only while
 * FloatingBoardController.locked is true.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.R;

import app.settings.DimenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import app.crypto.StringDecoder;

import app.config.SettingsEntry;

import app.overlay.FloatingBoardController;

public class NavSimpleView extends FrameLayout {

    /**
     * Bound fields are filled by ButterKnife.bind in the constructor and set back to null by the
     * binding's unbind, so they are valid only between those two calls.
     */
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.road)
    public TextView roadName;
    @BindView(R.id.lastDis)
    public TextView lastDis;
    @BindView(R.id.totalM)
    public TextView totalM;
    @BindView(R.id.label1)
    public TextView label1;
    @BindView(R.id.navLine)
    public NavLineView navLine;

    /**
     * Zero means no icon tint: setNavInfo tints only when this is non-zero, so a colour whose int
     * value is 0 is never used as a tint.
     */
    public int textColor = 0;

    /**
     * Static, so a single map is built once when the class loads and is shared by every instance;
     * its keys and values are decoded strings.
     */
    public static HashMap<String, String> nameAliases = new HashMap<String, String>() {
        {
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * Maps the first field of a nav message to a drawable resource; setNavInfo uses R.drawable.nav
     * for any key not found here. If two entries decode to the same key, the later put replaces
     * the earlier value.
     */
    public static HashMap<String, Integer> iconResIds = new HashMap<String, Integer>() {
        {
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou2_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou3_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou4_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou5_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou6_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou7_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou8_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou9_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou10_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou11_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou12_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou13_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou14_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou15_night_a530);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou16_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou17_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou18_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou19_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou20_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou21_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou22_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou23_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou24_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou25_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou26_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou27_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou28_night);

            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou50_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou51_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou52_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou53_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou54_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou55_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou56_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou57_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou58_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou59_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou60_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou61_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou62_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou63_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou64_night);

            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou70_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou71_night);

            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou67_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou68_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou69_night);

            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou70_night);
            put(StringDecoder.decode(new byte[]{}, new byte[]{}), R.drawable.sou71_night);
        }
    };

    /**
     * The last message passed to setNavInfo; it starts empty so the first non-empty message is
     * processed.
     */
    public String navInfo = "";

    /**
     * Weak keys let entries be dropped by the garbage collector; a missing entry only makes
     * setNavInfo reload the drawable from resources.
     */
    public WeakHashMap<Integer, Drawable> drawableCache = new WeakHashMap<>();

    /**
     * This two-argument form is the constructor used when the view is inflated from XML; the
     * layout is inflated straight into this FrameLayout before binding.
     */
    public NavSimpleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.nav_simple_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Start time in milliseconds of the last icon animation; the initial 0 makes the first call
     * always pass the 5000 ms check.
     */
    public long lastAnimTime = 0;

    /**
     * Throttled: calls within 5000 ms of the last start are ignored. The scale runs from 0.8 to
     * 1.2 around the icon's centre for 800 ms, and repeatCount 5 gives 6 runs, about 4800 ms in
     * total, so one animation ends just before the next call can start another.
     */
    public void playIconAnimation() {
        if (System.currentTimeMillis() - lastAnimTime < 5000) {
            return;
        }

        lastAnimTime = System.currentTimeMillis();

        ScaleAnimation scaleAnim = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(800);
        scaleAnim.setRepeatCount(5);
        icon.startAnimation(scaleAnim);
    }

    /**
     * Colours the four text views at once; the icon tint is applied only on the next setNavInfo
     * call that gets past its checks, and navLine is not recoloured.
     */
    public void setColor(int color) {
        textColor = color;
        roadName.setTextColor(color);
        lastDis.setTextColor(color);
        totalM.setTextColor(color);
        label1.setTextColor(color);
    }

    /**
     * A null msg fails the equals check and then throws NullPointerException at split.
     */
    public void setNavInfo(String msg) {
        if (navInfo.equals(msg)) {
            return;
        }

        // Stored before the message is validated, so sending the same malformed message again
        // returns at the equality check without being split.
        navInfo = msg;
        // String.split treats the decoded separator as a regular expression and drops trailing
        // empty strings, so a message ending in empty fields yields fewer than six parts.
        String[] data = msg.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Exactly six fields are needed: the icon key, the road name, the remaining distance and
        // three parts joined into totalM; any other count leaves the views unchanged.
        if (data.length != 6) {
            return;
        }

        // A first field equal to this decoded value also leaves the previous content on screen.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data[0])) {
            return;
        }

        // 仅在label1为空时设置文案
        if (TextUtils.isEmpty(label1.getText().toString())) {
            label1.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // An unknown key shows the default nav drawable instead of a mapped icon.
        Integer iconRid = iconResIds.get(data[0]);
        if (iconRid != null) {
            Drawable drawable = drawableCache.get(iconRid);
            // On a cache miss the drawable is loaded once and stored, so later messages with the
            // same key reuse that same Drawable instance.
            if (drawable == null) {
                drawable = getResources().getDrawable(iconRid);
                drawableCache.put(iconRid, drawable);
            }
            icon.setImageDrawable(drawable);
        } else {
            icon.setImageResource(R.drawable.nav);
        }

        // Tinting runs after either icon branch, so both the mapped and the default icon get the
        // colour from setColor.
        if (textColor != 0) {
            DimenUtil.tint(icon, textColor);
        }

        roadName.setText(data[1]);

        // The two decoded replacements run in order on the distance field before it is parsed as
        // HTML, so the second replacement also sees any text the first one inserted.
        String lastDisText = data[2]
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Html.fromHtml with a flags argument needs API level 24 or higher.
        lastDis.setText(Html.fromHtml(lastDisText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
        // The three trailing fields are joined with decoded separators into a single line.
        totalM.setText(data[3] + StringDecoder.decode(new byte[]{}, new byte[]{}) + data[4] + StringDecoder.decode(new byte[]{}, new byte[]{}) + data[5]);
    }

    /**
     * Passes the traffic entries straight to the NavLineView, which does all the drawing.
     */
    public void setTmcInfo(List<SettingsEntry> tmcInfo) {
        navLine.setTmcInfo(tmcInfo);
    }

    /**
     * Does nothing unless FloatingBoardController.locked is true. Type 2 picks the larger sizes
     * and any other value picks the smaller ones.
     */
    public void setViewType(int type) {
        if (!FloatingBoardController.locked) return;

        // The cast requires the icon's parent to be a LinearLayout; any other parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icon.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float width;
        if (type == 2) {
            lastDis.setTextSize(24);
            label1.setTextSize(13);
            roadName.setTextSize(20);
            totalM.setTextSize(16);
            width = 60f;
        } else {
            lastDis.setTextSize(21);
            label1.setTextSize(12);
            roadName.setTextSize(17);
            totalM.setTextSize(15);
            width = 50f;
        }
        // Converts dp to pixels and rounds to nearest: density 2.0 with 60 dp gives 120.5, cast to
        // 120 px; density 1.5 with 50 dp gives 75.5, cast to 75 px.
        lp.width = lp.height = (int) (dm.density * width + 0.5f);
        icon.setLayoutParams(lp);
    }
}
