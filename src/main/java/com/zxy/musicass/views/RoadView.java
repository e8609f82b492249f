/*
 * A card that shows navigation hints: the current road name, a row of lane icons, a camera warning
 * with distance and icon, and a speed limit. Callers push data in through setRoadName, setWays and
 * showCameraAndLimit. The camera and speed-limit parts hide themselves five seconds after their
 * last update, through runnables posted on the app's main handler. The card stays gone while no
 * road name is set, because setVisibility checks currentRoadName, and tapping it launches the
 * package named by CommandHandler.roadViewPackage when one is set.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import app.config.RemoteConfig;
import app.config.RemoteEntry;

import app.crypto.CommandHandler;
import app.crypto.TextCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

public class RoadView extends CardView {
    /**
     * Maps a lane type code to its drawable; codes without an entry, such as 12 or 25, fall back
     * to a numeric label in setWays.
     */
    public static final HashMap<Integer, Integer> roadIconMap = new HashMap<Integer, Integer>() {
        {
            put(-1, R.drawable.g_1);
            put(0, R.drawable.g0);
            put(1, R.drawable.g1);
            put(2, R.drawable.g2);
            put(3, R.drawable.g3);
            put(4, R.drawable.g4);
            put(5, R.drawable.g5);
            put(6, R.drawable.g6);
            put(7, R.drawable.g7);
            put(8, R.drawable.g8);
            put(9, R.drawable.g9);
            put(10, R.drawable.g10);
            put(11, R.drawable.g11);
            put(15, R.drawable.f15);
            put(16, R.drawable.f16);
            put(17, R.drawable.a17);
            put(18, R.drawable.f18);
            put(19, R.drawable.a19);
            put(20, R.drawable.f20);
            put(21, R.drawable.a21);
            put(22, R.drawable.a22);
            put(23, R.drawable.f23);
            put(24, R.drawable.a24);
            put(26, R.drawable.a26);
            put(30, R.drawable.f30);
            put(31, R.drawable.f31);
            put(32, R.drawable.f32);
            put(33, R.drawable.f33);
            put(34, R.drawable.f34);
            put(35, R.drawable.f35);
            put(36, R.drawable.f36);
            put(37, R.drawable.f37);
            put(38, R.drawable.f38);
            put(39, R.drawable.f39);
            put(40, R.drawable.f40);
            put(43, R.drawable.f43);
            put(44, R.drawable.f44);
            put(54, R.drawable.g54);
            put(55, R.drawable.f55);
            put(56, R.drawable.a25);
            put(57, R.drawable.g57);
            put(61, R.drawable.g61);
            put(62, R.drawable.g62);
            put(71, R.drawable.f71);
            put(72, R.drawable.f72);
            put(73, R.drawable.f73);
            put(85, R.drawable.g85);
        }
    };
    @BindView(R.id.cameraLayout)
    public View cameraLayout;
    @BindView(R.id.camera)
    public android.widget.ImageView camera;
    @BindView(R.id.cameraDis)
    public android.widget.TextView cameraDis;
    @BindView(R.id.limitSpeed)
    public android.widget.TextView limitSpeed;
    @BindView(R.id.roadLayout)
    public LinearLayout roadLayout;
    @BindView(R.id.roadName)
    public android.widget.TextView roadName;
    @BindView(R.id.cameraInfo)
    public android.widget.TextView cameraInfo;
    /**
     * Static, so the last limit is shared by every RoadView; it holds whatever speed the last
     * showCameraAndLimit call passed and is reset to 0 when the limit view hides.
     */
    public static int speedLimit = 0;
    public String currentRoadName = "";
    public int viewType = 1;
    /**
     * Weakly keyed caches of drawables by resource id; an entry can vanish at any time, and a miss
     * simply reloads the drawable.
     */
    public WeakHashMap<Integer, Drawable> roadIconCache = new WeakHashMap<>();
    public WeakHashMap<Integer, Drawable> cameraIconCache = new WeakHashMap<>();
    /**
     * Created once and reused so removeCallbacks can cancel the pending hide posted by an earlier
     * call.
     */
    public Runnable hideCameraRunnable, hideLimitRunnable;

    public RoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.road_view, this);
        ButterKnife.bind(this);
        this.setOnClickListener((v) -> {
            openRoadUrl(v);
        });
    }

    /**
     * Does nothing when the package name is null or empty.
     */
    public static void openRoadUrl(View view) {
        if (!TextUtils.isEmpty(CommandHandler.roadViewPackage)) {
            App.requireInstance().launchPackage(CommandHandler.roadViewPackage);
        }
    }

    /**
     * Several codes share an icon: 19, 1005 and 1019 give ele_19; 9, 18 and 1013 give ele_18; 13,
     * 15 and 1015 give ele_15; any unlisted code, such as 7, gets ele_3.
     */
    public final int getCameraIconRes(int cameraType) {
        final int iconRes;
        switch (cameraType) {
            case 1005:
            case 1019:
            case 19:
                iconRes = R.drawable.ele_19;
                break;
            case 4:
                iconRes = R.drawable.ele_4;
                break;
            case 5:
                iconRes = R.drawable.ele_5;
                break;
            case 13:
                iconRes = R.drawable.ele_15;
                break;
            case 6:
                iconRes = R.drawable.ele_6;
                break;
            case 20:
                iconRes = R.drawable.ele_20;
                break;
            case 2:
                iconRes = R.drawable.ele_2;
                break;
            case 11:
                iconRes = R.drawable.ele_11;
                break;
            case 15:
                iconRes = R.drawable.ele_15;
                break;
            case 12:
                iconRes = R.drawable.ele_12;
                break;
            case 16:
                iconRes = R.drawable.ele_16;
                break;
            case 30:
                iconRes = R.drawable.ele_30;
                break;
            case 18:
                iconRes = R.drawable.ele_18;
                break;
            case 9:
                iconRes = R.drawable.ele_18;
                break;
            case 17:
                iconRes = R.drawable.ele_17;
                break;
            case 1015:
                iconRes = R.drawable.ele_15;
                break;
            case 1016:
                iconRes = R.drawable.ele_16;
                break;
            case 1017:
                iconRes = R.drawable.ele_17;
                break;
            case 1012:
                iconRes = R.drawable.ele_12;
                break;
            case 1013:
                iconRes = R.drawable.ele_18;
                break;
            default:
                iconRes = R.drawable.ele_3;
                break;
        }
        return iconRes;
    }

    public void hideAllViews() {
        // Hides the camera and limit views together but, unlike hideSpeedLimit, leaves the shared
        // speedLimit value unchanged.
        cameraLayout.setVisibility(GONE);
        camera.setVisibility(GONE);
        cameraDis.setVisibility(GONE);
        cameraInfo.setVisibility(GONE);
        limitSpeed.setVisibility(GONE);
    }

    /**
     * Unlike hideAllViews, leaves the speed limit as it is, so the two timers act independently.
     */
    private void hideCameraViews() {
        cameraLayout.setVisibility(GONE);
        camera.setVisibility(GONE);
        cameraDis.setVisibility(GONE);
        cameraInfo.setVisibility(GONE);
    }

    private void hideSpeedLimit() {
        limitSpeed.setVisibility(GONE);
        speedLimit = 0;
    }

    public void showCameraAndLimit(int dis, int type, int speed) {
        // A distance of zero or less leaves the camera views as they were, including any pending
        // hide.
        if (dis > 0) {
            cameraLayout.setVisibility(VISIBLE);
            cameraDis.setVisibility(VISIBLE);
            cameraDis.setText(dis + TextCodec.decode(new byte[]{}, new byte[]{}));
            final int iconRes = getCameraIconRes(type);
            Drawable icon = cameraIconCache.get(iconRes);
            cameraInfo.setVisibility(View.GONE);
            camera.setVisibility(VISIBLE);
            if (icon == null) {
                icon = getResources().getDrawable(iconRes);
                cameraIconCache.put(iconRes, icon);
            }

            camera.setImageDrawable(icon);

            // the camera hint hides itself after five seconds
            if (this.hideCameraRunnable == null) {
                hideCameraRunnable = () -> hideCameraViews();

            }
            try {
                // Removing before posting restarts the countdown: calls at 0 s and 3 s hide the
                // camera views at 8 s, not 5 s.
                App.requireInstance().mainHandler.removeCallbacks(hideCameraRunnable);
            } catch (Exception e) {

            }
            App.requireInstance().mainHandler.postDelayed(hideCameraRunnable, 5 * 1000);
        }
        // Stored even when zero or negative, while the limit view below changes only for a
        // positive speed.
        speedLimit = speed;
        if (speed > 0) {
            limitSpeed.setVisibility(VISIBLE);
            limitSpeed.setText("" + speed);
            if (this.hideLimitRunnable == null) {
                hideLimitRunnable = () -> hideSpeedLimit();
            }
            try {
                App.requireInstance().mainHandler.removeCallbacks(this.hideLimitRunnable);
            } catch (Exception e) {

            }
            App.requireInstance().mainHandler.postDelayed(this.hideLimitRunnable, 5 * 1000);
        }
    }

    public void setRoadName(String road) {
        if (road == null) road = "";
        // Returns early when the name is unchanged; a new name does not change visibility by
        // itself, which is decided on the next setVisibility call.
        if (this.currentRoadName.equals(road)) return;
        this.currentRoadName = road;
        roadName.setText(road);
    }

    public void setViewType(int type) {
        this.viewType = type;
        // The type is stored even while hidden, so setWays uses it, but the text size changes only
        // when the view is shown, and a later call is needed to apply it.
        if (!isShown()) return;
        roadName.setTextSize(type == 2 ? 22 : 18);
    }

    @Override
    public void setVisibility(int vis) {
        final boolean roadIsEmpty = TextUtils.isEmpty(currentRoadName);
        super.setVisibility(roadIsEmpty ? GONE : vis);
    }

    public void setWays(RemoteConfig entry) {
        // Clears the previous lanes first, so a null or empty entry leaves the row empty.
        this.roadLayout.removeAllViews();
        if (entry == null) {
            return;
        }
        final ArrayList<RemoteEntry> entries = entry.entries;
        if (entries != null) {
            if (entries.size() == 0) return;
            int index = 0;
            for (RemoteEntry lane : entry.entries) {
                Drawable icon;
                // A lane type missing from the map yields null and takes the text branch below.
                final Integer iconRes = roadIconMap.get(lane.laneType);

                if (iconRes != null) {
                    final ImageView iv = new ImageView(getContext());
                    icon = roadIconCache.get(iconRes);
                    if (icon == null) {
                        icon = getResources().getDrawable(iconRes);
                        roadIconCache.put(iconRes, icon);
                    }

                    iv.setImageDrawable(icon);

                    // Sizes are in pixels: 50 by 64 for view type 2, otherwise 35 by 48.
                    iv.setLayoutParams(viewType == 2 ? new LinearLayout.LayoutParams(50, 64) : new LinearLayout.LayoutParams(35, 48));
                    roadLayout.addView(iv);
                } else {
                    // no icon for this lane type: show its number instead
                    final TextView tv = new TextView(getContext());
                    tv.setText(lane.laneType + "");
                    tv.setTextColor(Color.WHITE);
                    tv.setMinWidth(38);
                    tv.setMinHeight(50);
                    roadLayout.addView(tv);

                }
                // thin separator between lanes
                if (index >= 0 && index < entry.entries.size() - 1) {
                    // One separator follows every lane but the last: three lanes give icon, line,
                    // icon, line, icon, five children in all.
                    final TextView line = new TextView(getContext());
                    line.setMinWidth(1);
                    line.setMaxWidth(1);
                    line.setMinHeight(50);
                    line.setBackgroundColor(Color.WHITE);
                    roadLayout.addView(line);
                }
                ++index;
            }
        }
    }
}
