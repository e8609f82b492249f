/*
 * Renders a dashboard side panel. It shows tyre pressure, temperature and level, road speed, a
 * gear or engine-speed label, a compass, a steering angle and a timed notice. Each constructor
 * inflates the layout and binds the views through initView, so every other method can use the
 * bound fields. Display toggles and colours come from App.prefs, and the live readings come from
 * static fields of PlaybackController that other code fills in. loadCarState restores the saved
 * tyre values before rendering, and updateTyreText saves them back. setNightMode, setSpeed,
 * setGearbox and the compass methods share the nightMode, lastGearText and compassBearing fields.
 */
package com.zxy.musicass.views.board;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.StringTable;
import app.crypto.StringDecoder;
import music.MusicInfo;
import app.overlay.PlaybackController;
import app.settings.DimenUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zxy.musicass.App;
import com.zxy.musicass.R;
import com.zxy.musicass.views.RoadView;

import java.text.DecimalFormat;

/**
 * Every method here changes Android views, so callers must run them on the UI thread, as Android
 * requires for view changes.
 */
public class BoardRightView extends FrameLayout {

    @BindView(R.id.rightSpace)
    public View rightSpace;
    @BindView(R.id.notification)
    public TextView notification;
    @BindView(R.id.tyreBg)
    public ImageView tyreBg;
    @BindView(R.id.tyreCar)
    public ImageView tyreCar;
    @BindView(R.id.leftTyre)
    public TextView leftTyre;
    @BindView(R.id.leftBTyre)
    public TextView leftBTyre;
    @BindView(R.id.rightTyre)
    public TextView rightTyre;
    @BindView(R.id.rightBTyre)
    public TextView rightBTyre;
    @BindView(R.id.speedTx)
    public TextView speedTx;
    @BindView(R.id.motoLT)
    public TextView motoLT;
    @BindView(R.id.motoSpeed)
    public TextView motoSpeed;
    @BindView(R.id.engineSpeedL)
    public TextView engineSpeedL;
    @BindView(R.id.engineSpeedT)
    public TextView engineSpeedT;
    @BindView(R.id.wheelAngleTx)
    public TextView wheelAngleTx;
    @BindView(R.id.compass)
    public ImageView compass;
    /**
     * Only setNightMode sets this flag. setSpeed reads it to pick between the day and night colour
     * whenever the speed is not over the limit.
     */
    public boolean nightMode = false;
    /**
     * Holds the gear label from the previous setGearbox call, so that method can tell when the
     * gear has just changed to a given label.
     */
    public String lastGearText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the rotation last applied by updateCompassBearing, the negated location bearing, so an
     * unchanged bearing skips setRotation. It starts at 0, which matches an unrotated compass.
     */
    public float compassBearing = 0;

    /**
     * All three constructors call initView, so a panel built from code or inflated from XML ends
     * up with the same views.
     */
    public BoardRightView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BoardRightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BoardRightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * setEngineSpeed schedules this to run one second after the latest reading, so a stale engine
     * speed does not stay on screen.
     */
    private void resetEngineSpeedText() {
        engineSpeedL.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Opens the app that posted the notice. TextUtils.isEmpty treats null and "" alike, so a
     * notice without a package does nothing, and any exception from the launch is ignored.
     */
    public static void onNoticeClick(MusicInfo musicInfo, View view) {
        if (!TextUtils.isEmpty(musicInfo.packageName)) {
            try {
                App.requireInstance().launchPackage(musicInfo.packageName);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Removing the click listener as well as the text stops a blank panel from still launching the
     * old notice's app when tapped.
     */
    private void clearNotice() {
        notification.setText("");
        notification.setOnClickListener(null);
    }

    /**
     * Converts an int to its decimal string, for example 35 becomes "35".
     */
    public final String intToText(int v) {
        return v + "";
    }

    /**
     * Inflating with this as the root attaches the layout's children to this FrameLayout. bind
     * must come after inflate, or the bound views would not exist yet.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.board_right, this);
        ButterKnife.bind(this);
    }

    /**
     * Only a stored count of exactly 1 hides the two moto views. INVISIBLE keeps their layout
     * space so nearby views do not shift. The default of 0, like 2 or any other value, shows them.
     */
    public void updateMotoVisibility() {
        int motoCount = App.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        motoLT.setVisibility(
                motoCount == 1 ? View.INVISIBLE : View.VISIBLE);
        motoSpeed.setVisibility(
                motoCount == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public void updateCompassVisibility() {
        // GONE, unlike INVISIBLE, frees the compass's space, and a missing preference defaults to
        // showing it.
        compass.setVisibility(App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true) ? View.VISIBLE : View.GONE);
    }

    public void updateSpeedVisibility() {
        // One preference controls both the car image and the speed number, so they always show or
        // hide together.
        boolean displaySpeed = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        tyreCar.setVisibility(displaySpeed ? View.VISIBLE : View.GONE);
        speedTx.setVisibility(displaySpeed ? View.VISIBLE : View.GONE);
    }

    public void updateTyreVisibility() {
        // The background and all four tyre labels share one toggle, which defaults to visible.
        boolean visible = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        tyreBg.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftTyre.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftBTyre.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightTyre.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightBTyre.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideCompass() {
        compass.setVisibility(GONE);
    }

    /**
     * If the saved text is empty, does not split into exactly eight parts, or fails to parse, the
     * tyre fields keep their current values. Both redraws below still run in every case.
     */
    public void loadCarState() {
        String carStateText = App.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(carStateText)) {
            try {
                // eight values in the order written by updateTyreText
                String[] parts = carStateText.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A wrong count returns before any field is assigned, and that return also skips
                // both redraws.
                if (parts.length != 8) {
                    return;
                }

                int i = 0;
                // If parsing fails partway, the fields assigned before the bad part keep their new
                // values. For example, a non-number in the fifth part leaves the A and B values
                // updated and C and D unchanged.
                PlaybackController.tyrePressureA = Integer.parseInt(parts[i++]);
                PlaybackController.tyreTemperatureA = Integer.parseInt(parts[i++]);
                PlaybackController.tyrePressureB = Integer.parseInt(parts[i++]);
                PlaybackController.tyreTemperatureB = Integer.parseInt(parts[i++]);
                PlaybackController.tyrePressureC = Integer.parseInt(parts[i++]);
                PlaybackController.tyreTemperatureC = Integer.parseInt(parts[i++]);
                PlaybackController.tyrePressureD = Integer.parseInt(parts[i++]);
                PlaybackController.tyreTemperatureD = Integer.parseInt(parts[i++]);
            } catch (Exception ignored) {
            }
        }
        // Runs even when nothing was restored, and it also saves the current values again through
        // updateTyreText.
        updateTyreText();
        updateEngineSpeedDisplay();
    }

    /**
     * Drives the compass from an eight-step heading only while no location fix exists. Once
     * PlaybackController.lastLocation is set, updateCompassBearing rotates it from the GPS bearing
     * instead.
     */
    public void updateCompassRotation() {
        if (null != PlaybackController.lastLocation) {
            return;
        }
        boolean enable = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (!enable) {
            compass.setVisibility(View.GONE);
            return;
        }
        // eight directions, 45 degrees apart
        if (PlaybackController.headingDirection >= 1 && PlaybackController.headingDirection <= 8) {
            compass.setVisibility(View.VISIBLE);
            // Rotates the compass against the heading. For example, heading 1 gives 0 degrees and
            // heading 3 gives (3-1)*-45 = -90 degrees.
            float angle = (PlaybackController.headingDirection - 1) * -45;
            compass.setRotation(angle);
        } else {
            compass.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike updateCompassRotation, a disabled preference here returns without hiding the compass,
     * so its visibility stays as it was.
     */
    public void updateCompassBearing() {
        boolean enable = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (!enable) {
            return;
        }

        if (null == PlaybackController.lastLocation) {
            return;
        }

        compass.setVisibility(View.VISIBLE);

        // Negating the bearing makes the image turn the other way. For example, a bearing of 90
        // degrees becomes a rotation of -90.
        float newBearing = -PlaybackController.lastLocation.getBearing();

        // An exact float comparison is enough here, since the value is only compared with the one
        // stored from the previous call.
        if (newBearing == compassBearing) {
            return;
        }

        compassBearing = newBearing;

        compass.setRotation(compassBearing);
    }

    /**
     * Sets both labels to one of two fixed texts, depending on whether engine-speed mode is on.
     * The preference defaults to off, the same default setEngineSpeed and setGearbox use.
     */
    public void updateEngineSpeedDisplay() {
        boolean showEngineSpeed = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        engineSpeedL.setText(!showEngineSpeed ? StringDecoder.decode(new byte[]{-20}, new byte[]{}) : StringDecoder.decode(new byte[]{112}, new byte[]{}));
        engineSpeedT.setText(!showEngineSpeed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setNotificationVisible(boolean visible) {
        notification.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When the tyre toggle is off, it returns before the save below, so nothing is written.
     * Otherwise two preferences choose one of three layouts: levels only with pressure, pressure
     * with temperature, or pressure and temperature with or without levels. A reading of 0 counts
     * as absent and is left out, and the fixed newlines keep each label's line count steady.
     */
    @SuppressLint("")
    public void updateTyreText() {
        boolean enable = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (!enable) {
            return;
        }

        boolean fullCoverShowEEBLevel = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // Only when this first preference is off does the third preference below matter.
        if (fullCoverShowEEBLevel) {

            boolean fullCoverCodeGen = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

            if (fullCoverCodeGen) {

                // The A level goes on leftTyre, C on leftBTyre, B on rightTyre and D on
                // rightBTyre. For example, with pressureA 230 and levelA 3, leftTyre gets
                // "\n230\n3" plus the decoded suffix.
                leftTyre.setText(
                        (PlaybackController.tyrePressureA == 0 ? "\n" : ("\n" + PlaybackController.tyrePressureA)) +
                                "\n" +
                                intToText(PlaybackController.levelA) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                leftBTyre.setText(
                        intToText(PlaybackController.levelC) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (PlaybackController.tyrePressureB == 0 ? "" : ("" + PlaybackController.tyrePressureB)) +
                                "\n");
                rightTyre.setText(
                        (PlaybackController.tyrePressureC == 0 ? "\n" : ("\n" + PlaybackController.tyrePressureC)) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + intToText(PlaybackController.levelB));
                rightBTyre.setText(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + intToText(PlaybackController.levelD) + "\n" +
                                (PlaybackController.tyrePressureD == 0 ? "" : (PlaybackController.tyrePressureD)) +
                                "\n");
            } else {

                // The levels are left out here. A pressure of 0 still adds a newline, so the
                // temperature stays on the same row.
                leftTyre.setText(
                        (PlaybackController.tyrePressureA == 0 ? "\n" : ("\n" + PlaybackController.tyrePressureA)) + (PlaybackController.tyreTemperatureA == 0 ? "" : ("\n" + PlaybackController.tyreTemperatureA + StringDecoder.decode(new byte[]{}, new byte[]{})))
                                + "\n"

                );
                leftBTyre.setText(
                        "\n" + (PlaybackController.tyreTemperatureB == 0 ? "" : (PlaybackController.tyreTemperatureB + StringDecoder.decode(new byte[]{}, new byte[]{}))) + "\n" +
                                (PlaybackController.tyrePressureB == 0 ? "" : ("" + PlaybackController.tyrePressureB)) +
                                "\n"

                );
                rightTyre.setText(
                        "\n" +
                                (PlaybackController.tyrePressureC == 0 ? "" : (PlaybackController.tyrePressureC)) +
                                (PlaybackController.tyreTemperatureC == 0 ? "\n" : ("\n" + PlaybackController.tyreTemperatureC + StringDecoder.decode(new byte[]{}, new byte[]{}))) +
                                "\n"

                );
                rightBTyre.setText(
                        "\n" + (PlaybackController.tyreTemperatureD == 0 ? "" : (PlaybackController.tyreTemperatureD) + StringDecoder.decode(new byte[]{}, new byte[]{})) +
                                "\n" +
                                (PlaybackController.tyrePressureD == 0 ? "" : (PlaybackController.tyrePressureD)) +
                                "\n"
                );
            }


        } else {
            boolean showEEBLevel = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            if (!showEEBLevel) {
                // With no level row, the spaces push the pressure away from the car image: they
                // follow it on the left tyres and come before it on the right tyres.
                leftTyre.setText(
                        (PlaybackController.tyrePressureA == 0 ? "" : (PlaybackController.tyrePressureA + "       ")) +
                                (PlaybackController.tyreTemperatureA == 0 ? ""
                                        : ("\n" + PlaybackController.tyreTemperatureA + StringDecoder.decode(new byte[]{}, new byte[]{})))
                );
                leftBTyre.setText(
                        (PlaybackController.tyrePressureB == 0 ? "" : (PlaybackController.tyrePressureB + "       ")) +
                                (PlaybackController.tyreTemperatureB == 0 ? ""
                                        : ("\n" + PlaybackController.tyreTemperatureB + StringDecoder.decode(new byte[]{}, new byte[]{})))
                );
                rightTyre.setText(
                        (PlaybackController.tyrePressureC == 0 ? "" : ("       " + PlaybackController.tyrePressureC)) +
                                (PlaybackController.tyreTemperatureC == 0 ? ""
                                        : ("\n      " + PlaybackController.tyreTemperatureC + StringDecoder.decode(new byte[]{}, new byte[]{})))
                );
                rightBTyre.setText(
                        (PlaybackController.tyrePressureD == 0 ? "" : ("       " + PlaybackController.tyrePressureD)) +
                                (PlaybackController.tyreTemperatureD == 0 ? ""
                                        : ("\n      " + PlaybackController.tyreTemperatureD + StringDecoder.decode(new byte[]{}, new byte[]{})))
                );
            } else {
                // A temperature of 0 is replaced by "\n" instead of being dropped, so the level
                // row below always lands on the same line.
                leftTyre.setText(
                        (PlaybackController.tyrePressureA == 0 ? "" : (PlaybackController.tyrePressureA + "      ")) +
                                (PlaybackController.tyreTemperatureA == 0 ? "\n"
                                        : ("\n" + PlaybackController.tyreTemperatureA + StringDecoder.decode(new byte[]{}, new byte[]{}))) +
                                "\n" + intToText(PlaybackController.levelA) + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                leftBTyre.setText(
                        intToText(PlaybackController.levelC) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (PlaybackController.tyrePressureB == 0 ? "" : (PlaybackController.tyrePressureB + "      ")) +
                                (PlaybackController.tyreTemperatureB == 0 ? "\n"
                                        : ("\n" + PlaybackController.tyreTemperatureB + StringDecoder.decode(new byte[]{}, new byte[]{})))
                );
                rightTyre.setText(
                        (PlaybackController.tyrePressureC == 0 ? "" : ("      " + PlaybackController.tyrePressureC)) +
                                (PlaybackController.tyreTemperatureC == 0 ? "\n"
                                        : ("\n     " + PlaybackController.tyreTemperatureC + StringDecoder.decode(new byte[]{}, new byte[]{}))) +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + intToText(PlaybackController.levelB)
                );
                rightBTyre.setText(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + intToText(PlaybackController.levelD) + "\n" +
                                (PlaybackController.tyrePressureD == 0 ? "" : ("      " + PlaybackController.tyrePressureD)) +
                                (PlaybackController.tyreTemperatureD == 0 ? "\n"
                                        : ("\n     " + PlaybackController.tyreTemperatureD + StringDecoder.decode(new byte[]{}, new byte[]{})))
                );
            }
        }
        // This only ever shows the background. When all four pressures are 0, its visibility is
        // left unchanged rather than hidden.
        if (PlaybackController.tyrePressureA != 0 || PlaybackController.tyrePressureB != 0 || PlaybackController.tyrePressureC != 0 || PlaybackController.tyrePressureD != 0) {
            tyreBg.setVisibility(VISIBLE);
        }
        // Saves pressure then temperature for A, B, C and D, in that order. loadCarState reads the
        // values back in the same order and expects exactly eight.
        App.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                PlaybackController.tyrePressureA + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyreTemperatureA + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        PlaybackController.tyrePressureB + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyreTemperatureB + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        PlaybackController.tyrePressureC + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyreTemperatureC + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        PlaybackController.tyrePressureD + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.tyreTemperatureD + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    /**
     * Does nothing unless engine-speed mode is on. Each reading cancels the pending clear and
     * schedules a new one, so the label empties one second after the last update.
     */
    public void setEngineSpeed(String speed) {
        boolean showEngineSpeed = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (!showEngineSpeed) {
            return;
        }
        engineSpeedL.setText(speed);
        if (null == resetEngineSpeedTask) {
            // Creating the Runnable once and reusing it lets removeCallbacks find and cancel the
            // task posted earlier.
            resetEngineSpeedTask = this::resetEngineSpeedText;
        }
        try {
            // Exceptions from cancelling are ignored, so the new clear below is still posted.
            App.requireInstance().mainHandler.removeCallbacks(resetEngineSpeedTask);
        } catch (Exception ignored) {
        }
        App.requireInstance().mainHandler.postDelayed(resetEngineSpeedTask, 1000);
    }

    /**
     * Created on the first setEngineSpeed call and kept so it can be cancelled later.
     */
    public Runnable resetEngineSpeedTask;

    /**
     * Runs only when engine-speed mode is off, the opposite of setEngineSpeed, because both
     * methods write engineSpeedL. gear must be a decimal integer, or Integer.parseInt throws
     * NumberFormatException.
     */
    public void setGearbox(String gear) {
        boolean showEngineSpeed = App.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (showEngineSpeed) {
            return;
        }

        int index = Integer.parseInt(gear);

        String[] gearNames = StringTable.gearNames;

        // The remainder wraps large indexes around. For example, with six names, "7" selects index
        // 1. A negative number gives a negative remainder and throws
        // ArrayIndexOutOfBoundsException.
        gear = gearNames[index % gearNames.length];

        engineSpeedL.setText(gear);
        // The speed readout is forced to 0 only when the new label equals one fixed label and the
        // previous label did not.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(gear) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastGearText)) {
            setSpeed(0);
        } else if ((!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(gear) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastGearText)) &&
                (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(gear) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastGearText)) &&
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(gear)
        ) {
            StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastGearText);
        }
        // Saved after the checks above, so each comparison sees the gear from the previous call.
        lastGearText = gear;
    }

    public void setMotoSpeed(String text) {
        motoSpeed.setText(text);
    }

    /**
     * Shows the title and content on two lines and makes the notice open its app when tapped. Each
     * new notice restarts the 60-second timer that clears it.
     */
    public void setNotice(MusicInfo musicInfo) {
        notification.setText(musicInfo.title + "\n" + musicInfo.content);
        notification.setOnClickListener(v -> onNoticeClick(musicInfo, v));
        if (null == clearNoticeTask) {
            // Reused for the same reason as resetEngineSpeedTask, so removeCallbacks can cancel
            // the earlier clear.
            clearNoticeTask = this::clearNotice;
        }
        try {
            App.requireInstance().mainHandler.removeCallbacks(clearNoticeTask);
        } catch (Exception ignored) {
        }
        App.requireInstance().mainHandler.postDelayed(clearNoticeTask, 1000 * 60);
    }

    /**
     * Created on the first setNotice call and kept so it can be cancelled later.
     */
    public Runnable clearNoticeTask;


    /**
     * Shows red only when both the speed and RoadView.speedLimit are positive and the speed is
     * higher. For example, 72 with a limit of 60 is red, while a limit of 0 never turns it red.
     * Otherwise it uses the stored day or night colour, or black or white when none is stored.
     */
    public void setSpeed(int speed) {
        if (speed > RoadView.speedLimit && speed > 0 && RoadView.speedLimit > 0) {
            speedTx.setTextColor(0xffe01b1b);
        } else {
            int valueDay = getContext().getResources().getColor(R.color.black);
            int valueNight = getContext().getResources().getColor(R.color.white);
            int valueDay0;
            // -111 means no colour has been stored, so a stored colour equal to -111 cannot be
            // told apart from an unset one.
            valueDay0 = App.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
            if (valueDay0 == -111) {
                valueDay0 = valueDay;
            }
            int valueNight0;
            valueNight0 = App.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
            if (valueNight0 == -111) {
                valueNight0 = valueNight;
            }
            speedTx.setTextColor(nightMode ? valueNight0 : valueDay0);
        }

        // The text changes in either case, so only the colour depends on the limit.
        speedTx.setText(speed + "");
    }

    /**
     * The cast assumes the notification's parent is a LinearLayout, or it throws
     * ClassCastException. Wide mode adds a 105 dp right margin, and normal mode sets it back to 0.
     */
    public void setNotificationWide(boolean widthMode) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) notification.getLayoutParams();
        lp.rightMargin = DimenUtil.dpToPx(widthMode ? 105 : 0);
        notification.setLayoutParams(lp);
    }

    /**
     * Stores the flag, then paints every text and icon in one colour. The colours and the -111
     * unset rule are the same as in setSpeed. This also replaces any red over-limit colour on
     * speedTx until the next setSpeed call.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        int valueDay = getContext().getResources().getColor(R.color.black);
        int valueNight = getContext().getResources().getColor(R.color.white);

        int valueDay0;
        valueDay0 = App.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (valueDay0 == -111) {
            valueDay0 = valueDay;
        }
        int valueNight0;
        valueNight0 = App.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -111);
        if (valueNight0 == -111) {
            valueNight0 = valueNight;
        }

        int value = nightMode ? valueNight0 : valueDay0;

        // The images are tinted rather than given a text colour, so they switch along with the
        // labels.
        DimenUtil.tint(tyreBg, value);
        DimenUtil.tint(tyreCar, value);

        notification.setTextColor(value);
        leftTyre.setTextColor(value);
        leftBTyre.setTextColor(value);
        rightTyre.setTextColor(value);
        rightBTyre.setTextColor(value);

        speedTx.setTextColor(value);
        motoSpeed.setTextColor(value);
        motoLT.setTextColor(value);
        engineSpeedL.setTextColor(value);
        engineSpeedT.setTextColor(value);
        wheelAngleTx.setTextColor(value);

        // Refreshes the moto views, so a changed moto count also takes effect when the mode
        // changes.
        updateMotoVisibility();
    }

    /**
     * Always makes the angle visible, then formats PlaybackController.steeringAngle with the
     * decoded DecimalFormat pattern and appends the decoded suffix.
     */
    public void updateWheelAngle() {
        wheelAngleTx.setVisibility(VISIBLE);
        String angle = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(PlaybackController.steeringAngle);
        wheelAngleTx.setText(angle + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
