package car;

import android.os.Binder;
import android.os.IInterface;

import java.util.HashMap;
import java.util.Map;

import app.config2.IPlayerService;

/**
 * STAND-IN for the car (a device): the service that the head unit hands the app. It keeps the
 * values it is given per (device, feature) and answers reads from them; a feature never set
 * reads as 0. Like the car, it applies a command (a *_SET feature) to the state that the matching
 * read feature reports. Runs and tests hand it in where Android would bind the car's service.
 */
public class StandInCar extends Binder implements IPlayerService, IInterface {
    private final Map<Long, Object> values = new HashMap<>();
    /** AC (1000) and seat (1023) commands and the state feature that each one changes. */
    private static final int[][] COMMAND_TO_STATE = {
            {1000, 501219364, 1077936144}, // AC power
            {1000, 501219355, 1077936148}, // AC cycle
            {1000, 501219394, 1314914314}, // AC ventilation
            {1000, 501219344, 1077936137}, // AC compressor
            {1000, 501219368, 1077936168}, // AC main temperature
            {1000, 501219340, 1077936156}, // AC wind level
            {1000, 501219336, 1077936152}, // AC wind mode
            {1023, 1125122068, 1335885835}, // driver seat heating
            {1023, 1125122064, 1335885832}, // driver seat ventilating
            {1023, 1125122076, 1335885843}, // passenger seat heating
            {1023, 1125122072, 1335885856}, // passenger seat ventilating
    };

    public StandInCar() {
        attachInterface(this, IPlayerService.class.getName());
    }

    private static long key(int deviceId, int featureId) {
        return ((long) deviceId << 32) | (featureId & 0xffffffffL);
    }

    public synchronized void put(int deviceId, int featureId, Object value) {
        values.put(key(deviceId, featureId), value);
    }

    public synchronized Object get(int deviceId, int featureId) {
        return values.get(key(deviceId, featureId));
    }

    @Override
    public int getInt(int deviceId, int featureId) {
        Object value = get(deviceId, featureId);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public boolean setInt(int deviceId, int featureId, int value) {
        put(deviceId, featureId, value);
        for (int[] link : COMMAND_TO_STATE) {
            if (link[0] == deviceId && link[1] == featureId) put(deviceId, link[2], value);
        }
        // With separate zone control (501219346) off, the zones share one temperature: the deputy
        // temperature set (501219376) is what the main temperature (1077936168) reads.
        if (deviceId == 1000 && (featureId == 501219376 || featureId == 501219346)
                && getInt(1000, 501219346) == 0 && get(1000, 501219376) != null) {
            put(1000, 1077936168, get(1000, 501219376));
        }
        return true;
    }

    @Override
    public float getFloat(int deviceId, int featureId) {
        Object value = get(deviceId, featureId);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    @Override
    public int[] getIntArray(int deviceId, int[] featureIds) {
        int[] result = new int[featureIds.length];
        for (int i = 0; i < featureIds.length; i++) result[i] = getInt(deviceId, featureIds[i]);
        return result;
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }
}
