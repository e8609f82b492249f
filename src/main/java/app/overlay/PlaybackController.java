package app.overlay;

import android.location.Location;

/** The shared state of the car and the dashboard, written by the readers and read by the views. */
public class PlaybackController {
    /** A call is ringing: the overlays don't show. */
    public static boolean ringing;

    // AC: power, cycle, ventilation, compressor, temperature, fan level, wind mode
    public static int modeCurrent;
    public static int modeBase;
    public static int levelMax;
    public static int levelExtra;
    public static int levelLow;
    public static int levelMid;
    public static int levelHigh;

    // Seats, tyres and other readings that the boards show
    public static int levelA, levelB, levelC, levelD;
    public static int sensorA, sensorB, sensorC, sensorD;
    public static int rangeA, rangeB, rangeC, rangeD;
    public static int lastVolume;
    public static int rateNumerator = -1, rateDenominator = -1;

    // Steering angle and its side (SensorPoller)
    public static float lastReadingValue;
    public static int stepCount;

    // Battery and fuel percent (now and at the start) and their ranges
    public static float thresholdC, thresholdD = -1, thresholdE, thresholdF = -1;
    public static int countA, countB;

    // The BLE sensor: temperature, humidity, angles
    public static int lowLimit;
    public static float gainScale;
    public static int highLimit;
    public static int angleX, angleY;

    // Lights on the car picture
    public static boolean noiseDetected;
    public static boolean vibrateMode;

    public static boolean mutedFlag;
    public static String statusText = "";
    public static String currentTag = "";
    public static Location lastLocation;
}
