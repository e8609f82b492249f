/*
 * Plain public statics with no logic of their own: reader code writes car, sensor and navigation
 * readings here, and view code reads them. Most fields start at zero or false. The start battery
 * and fuel percents start at -1, a value a percent reading cannot take, so an unset start can be
 * told apart from a real 0.
 */
package app.overlay;

import android.location.Location;

/** The shared state of the car and the dashboard, written by the readers and read by the views. */
public class PlaybackController {
    /** A call is ringing: the overlays don't show. */
    public static boolean ringing;

    // AC: power, cycle, ventilation, compressor, temperature, fan level, wind mode
    public static int acPower;
    public static int acCycle;
    public static int acVentilation;
    public static int acCompressor;
    public static int acTemperature;
    public static int acWindLevel;
    public static int acWindMode;

    // Seats, tyres and other readings that the boards show
    public static int levelA, levelB, levelC, levelD;
    public static int tyrePressureA, tyrePressureB, tyrePressureC, tyrePressureD;
    public static int tyreTemperatureA, tyreTemperatureB, tyreTemperatureC, tyreTemperatureD;
    public static int headingDirection;
    /**
     * These two start at -1 rather than 0, unlike the fields around them.
     */
    public static int rateNumerator = -1, rateDenominator = -1;

    // Steering angle and its side (SensorPoller)
    public static float steeringAngle;
    public static int steeringDirection;

    // Battery and fuel percent (now and at the start) and their ranges
    public static float batteryPercent, startBatteryPercent = -1, fuelPercent, startFuelPercent = -1;
    /**
     * Ranges are whole numbers, while the percents beside them are floats.
     */
    public static int batteryRange, fuelRange;

    // The BLE sensor: temperature, humidity, angles
    public static int sensorTemperatureWhole;
    public static float sensorTemperature;
    public static int sensorHumidity;
    public static int sensorAngleX, sensorAngleY;

    // Lights on the car picture
    public static boolean lowBeamOn;
    public static boolean fogLightOn;

    public static boolean mutedFlag;
    /**
     * Starts as empty text rather than null, as currentTag does; lastLocation starts null until a
     * location is stored.
     */
    public static String statusText = "";
    public static String currentTag = "";
    public static Location lastLocation;
}
