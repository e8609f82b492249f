/*
 * Contract that SyncManager receives from the car service; every value is addressed by a device id
 * and a feature id.
 */
package app.config2;

/** The car's service: reads and writes a feature of a device of the car. */
public interface IPlayerService {

    int getInt(int deviceId, int featureId);

    boolean setInt(int deviceId, int featureId, int value);

    float getFloat(int deviceId, int featureId);

    int[] getIntArray(int deviceId, int[] featureIds);
}
