/*
 * Shows distance readings in a non-touchable RadarView overlay and announces them by speech, beeps
 * and tones. Each reading enters through update(which, value), where which indexes nine positions
 * (0–8) shared by lastValues, labels and the label views; updateIfChanged speaks changed readings
 * and setLabel writes and colors the matching view. showRadar sizes and places the overlay from
 * landscapeBounds or portraitBounds, and removeRadar takes it down. Behaviour is switched by
 * boolean settings read on every call, and the static suppressed flag stops update entirely.
 */
package app.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.zxy.musicass.App;
import com.zxy.musicass.helpers.TopScreen;
import com.zxy.musicass.utis.ErrorReporter;
import com.zxy.musicass.views.RadarView;

import app.settings.EventDispatcher;

import app.crypto.StringDecoder;

import java.io.FileNotFoundException;

public class RadarOverlay {
    public Context context;
    public WindowManager windowManager;
    public RadarView radar;
    /**
     * Static: while true, update drops every reading, both speech and display.
     */
    public static boolean suppressed = false;

    public RadarOverlay(Context context, WindowManager windowManager) {
        this.context = context;
        if (windowManager == null) {
            this.windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            this.windowManager = windowManager;
        }
    }
    /**
     * Time of the last spoken reading; speech is limited to one per 800 ms across all positions.
     */
    public long lastSendTime = 0;
    /**
     * Last value per position, each starting at 150; a value equal to its entry is not spoken
     * again.
     */
    public final int[] lastValues = new int[]{150, 150, 150, 150, 150, 150, 150, 150, 150};
    /**
     * Spoken prefixes, indexed by position like lastValues.
     */
    public static final String[] labels = new String[]{
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};
    /**
     * Static cooldown shared by beeps and tones in setLabel: one alert per 5 s across all
     * positions.
     */
    public static long lastShowTime;

    public static void playBeep(int wheel) {
        // Position 0 dispatches event 45; any other value dispatches 46 (setLabel calls this only
        // for which below 2).
        EventDispatcher.dispatch(wheel == 0 ? 45 : 46, "");
    }

    public static void playTone() {
        EventDispatcher.dispatch(73, "");
    }

    public static void speak(boolean interrupt, String text) {
        // The rate setting is stored in tenths, so the default 30 gives 3.0; nothing is spoken
        // while App.screenReady is false.
        float rate = App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 30) / 10.0f;
        if (!App.screenReady) return;
        // Speech failures are swallowed so the caller still goes on to update the view.
        try {
            SpeechManager.getInstance().setSpeechRate(rate);
            SpeechManager.getInstance().speak(interrupt, text);
        } catch (Exception ignored) {
        }
    }

    public final int[] landscapeBounds() {
        int width;
        int height;
        int x;
        int y;
        // The same setting gates showRadar; here it only selects the x offset.
        boolean hasDispatcher = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        int[] outSize = new int[4];
        DisplayMetrics dm = App.requireInstance().getResources().getDisplayMetrics();
        int longSide = Math.max(dm.widthPixels, dm.heightPixels);

        // Fractions of the long side over 28.8 units: for 2880 px, roughly 670 × 1150 at x 440
        // (170 with the setting off) and y 150.
        width = (int) (longSide * 6.7f / 28.8f);
        height = (int) (longSide * 11.5f / 28.8f);
        if (!hasDispatcher) {
            x = (int) (longSide * 1.7f / 28.8f);
        } else {
            x = (int) (longSide * 4.4f / 28.8f);
        }
        y = (int) (longSide * 1.5f / 28.8f);
        outSize[0] = width;
        outSize[1] = height;
        outSize[2] = x;
        outSize[3] = y;
        return outSize;
    }

    public final int[] portraitBounds() {
        int x;
        int y;
        int width;
        int height;

        boolean hasDispatcher = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        int[] outSize = new int[4];
        DisplayMetrics dm = App.requireInstance().getResources().getDisplayMetrics();
        int shortSide = Math.min(dm.widthPixels, dm.heightPixels);

        // Fractions of the short side over 16.2 units: for 1620 px, roughly 670 × 1010 at (70,
        // 1140) with the setting on, or (485, 1640) with it off.
        width = (int) (shortSide * 6.7f / 16.2f);
        height = (int) (shortSide * 10.1f / 16.2f);
        if (!hasDispatcher) {
            x = (int) (shortSide * 4.85f / 16.2f);
            y = (int) (shortSide * 16.4f / 16.2f);
        } else {
            x = (int) (shortSide * 0.7f / 16.2f);
            y = (int) (shortSide * 11.4f / 16.2f);
        }
        outSize[0] = width;
        outSize[1] = height;
        outSize[2] = x;
        outSize[3] = y;
        return outSize;
    }

    public void removeRadar() {
        try {
            if (radar != null) {
                radar.setVisibility(View.GONE);
                windowManager.removeView(radar);

            }
            // Nulling the field makes isRadarMissing true and makes update skip setLabel; if
            // removeView throws, this assignment is skipped.
            radar = null;
        } catch (Exception ignored) {
        }
        // Requests garbage collection after the view is dropped.
        System.gc();
    }

    public void clearLabels() {
        if (radar == null) return;
        // Blanks all ten text views, including wheel, which setLabel never writes.
        radar.lf.setText("");
        radar.rf.setText("");
        radar.fl.setText("");
        radar.fr.setText("");
        radar.lb.setText("");
        radar.rb.setText("");
        radar.lr.setText("");
        radar.rr.setText("");
        radar.behind.setText("");
        radar.wheel.setText("");
    }

    public boolean isRadarMissing() {
        return radar == null;
    }

    public void update(int which, int value) {
        // Speech runs through updateIfChanged even without a radar view; only the display needs
        // one.
        if (suppressed) return;
        updateIfChanged(which, value);
        if (radar == null) return;
        setLabel(which, value);
    }

    public final void setLabel(int which, int value) {
        // Zero is ignored entirely: no text, color or alert change.
        if (value == 0) return;
        try {
            String disValue;
            // 150 shows blank text; any other value gets a decoded suffix.
            if (value == 150) {
                disValue = "";
            } else {
                disValue = value + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // With this setting on, only values up to 30 are shown: 25 shows, 40 blanks.
            if (App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                disValue = value <= 30 ? value + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
            }
            // 155 is displayed only while FloatingBoardController.screenState is RADAR, and is
            // dropped when the setting checked next is off.
            if (value == 155) {
                if (FloatingBoardController.screenState != TopScreen.RADAR) return;
                disValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                if (value == 155) return;
            }
            int usingColor;
            // Three text colors by range: 75 and up, 36 to 74, 35 and below; e.g. 50 takes the
            // middle one.
            if (value >= 75) {
                usingColor = 0xFFB2FF58;
            } else if (value > 35) {
                usingColor = 0xFFFFEB3B;
            } else {
                usingColor = 0xFFF44336;
            }

            // Alerts are skipped while PlaybackController.currentTag equals the decoded tag;
            // positions 0–1 beep and 6–7 play a tone, each behind its own setting, 500 ms after
            // the reading.
            if (!PlaybackController.currentTag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (which < 2 && App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // lastShowTime is set when the alert is scheduled, so a reading 3 s later on
                    // any position is silent and one 6 s later alerts again.
                    if (System.currentTimeMillis() - lastShowTime > 5000) {
                        lastShowTime = System.currentTimeMillis();
                        App.requireInstance().mainHandler.postDelayed(() -> playBeep(which), 500);
                    }
                } else if (which == 6 || which == 7) {
                    if (App.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (System.currentTimeMillis() - lastShowTime > 5000) {
                            lastShowTime = System.currentTimeMillis();
                            App.requireInstance().mainHandler.postDelayed(() -> playTone(), 500);
                        }
                    }
                }
            }

            // Position to view: 0 lf, 1 rf, 2 lr, 3 rr, 4 lb, 5 rb, 6 fl, 7 fr, 8 behind; other
            // indexes change no view.
            switch (which) {
                case 0://左前
                    radar.lf.setText(disValue);
                    radar.lf.setTextColor(usingColor);
                    break;
                case 1:
                    radar.rf.setText(disValue);
                    radar.rf.setTextColor(usingColor);
                    break;
                case 2:
                    radar.lr.setText(disValue);
                    radar.lr.setTextColor(usingColor);
                    break;
                case 3:
                    radar.rr.setText(disValue);
                    radar.rr.setTextColor(usingColor);
                    break;
                case 4:
                    radar.lb.setText(disValue);
                    radar.lb.setTextColor(usingColor);
                    break;
                case 5:
                    radar.rb.setText(disValue);
                    radar.rb.setTextColor(usingColor);
                    break;
                case 6:
                    radar.fl.setText(disValue);
                    radar.fl.setTextColor(usingColor);
                    break;
                case 7:
                    radar.fr.setText(disValue);
                    radar.fr.setTextColor(usingColor);
                    break;
                case 8:
                    radar.behind.setText(disValue);
                    radar.behind.setTextColor(usingColor);
                    break;
                default:
            }
        } catch (Exception ignored) {
        }
    }

    public void showRadar() {
        boolean hasDispatcher = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // With this setting off no overlay is created, though readings can still be spoken.
        if (!hasDispatcher) return;

        // An existing view is removed first so only one RadarView is attached at a time.
        if (radar != null) removeRadar();

        try {
            radar = new RadarView(App.requireInstance());


            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.LEFT | Gravity.TOP;
            // FLAG_NOT_TOUCHABLE lets every touch pass through to the windows beneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

            int[] bounds = new int[4];
            Configuration configuration = App.requireInstance().getResources().getConfiguration();
            int orientation = configuration.orientation;
            // For an orientation other than landscape or portrait, width, height and position all
            // stay zero.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bounds = landscapeBounds();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                bounds = portraitBounds();
            }
            params.width = bounds[0];
            params.height = bounds[1];
            params.x = bounds[2];
            params.y = bounds[3];
            windowManager.addView(radar, params);
        } catch (Exception e) {
            // On failure a toast is shown and the stack trace is saved through ErrorReporter.
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            try {
                ErrorReporter.saveStackTrace(e);
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void updateIfChanged(int which, int value) {
        // With this setting false, nothing is spoken and lastValues is left unchanged.
        boolean createRadar = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (!createRadar) return;

        boolean hasDispatcher = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // 155 passes the same RADAR-screen and setting gates as in setLabel, returning before
        // lastValues changes.
        if (value == 155) {
            if (FloatingBoardController.screenState != TopScreen.RADAR) return;
        }
        if (!App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
            if (value == 155) return;
        }
        String disValue = "";

        // 0 and 150 produce no text, yet they still update lastValues below.
        if (value != 150 && value != 0) {
            disValue += value;
        }
        // Only a change from the previous value at the same position is spoken: 80 then 80 speaks
        // once.
        if (value != lastValues[which]) {
            lastValues[which] = value;
        } else {
            disValue = "";
        }
        // 155 bypasses the change check and is replaced by decoded text.
        if (value == 155) disValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (TextUtils.isEmpty(disValue)) return;
        // Within 800 ms of the last speech the reading is dropped, but lastValues already holds
        // it, so that change is not spoken later.
        if (System.currentTimeMillis() - lastSendTime >= 800) {
            lastSendTime = System.currentTimeMillis();
            // hasDispatcher is passed as the interrupt flag of SpeechManager.speak.
            speak(hasDispatcher, labels[which] + disValue);
        }
    }
}
