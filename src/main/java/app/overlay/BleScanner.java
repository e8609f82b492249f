/*
 * Reads sensor values from Bluetooth LE advertisements and stores them in static fields of
 * PlaybackController. Each scan result goes through scanCallback to two parsers, one for a
 * service-data layout and one for a manufacturer-data layout. Either parser dispatches event 102
 * when temperature or humidity changed. startScan throttles itself with the static lastScanTime,
 * gets the adapter through initAdapter and then restarts the scan with the shared callback.
 * stopScan unregisters that same callback and does not create an adapter itself.
 */
package app.overlay;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zxy.musicass.App;

import compat.PermissionHelper;
import app.crypto.StringDecoder;
import util.ByteFormatter;
import app.settings.EventDispatcher;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BleScanner {

    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static BleScanner instance;

    public BluetoothAdapter adapter;

    private BleScanner() {}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    /**
     * The one callback object is passed both to startScan and to stopScan, because a scan can only
     * be stopped with the callback it was started with.
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, @NonNull final ScanResult result) {
            // 同时尝试两种格式
            parseServiceData(result);
            // Both parsers run on every result, so an advertisement that carries both layouts
            // writes the fields twice, and the manufacturer-data values are written last.
            parseManufacturerData(result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            if (results == null || results.size() == 0) {
                return;
            }
            Iterator<ScanResult> iterator = results.iterator();

            while (iterator.hasNext()) {
                ScanResult result = iterator.next();
                // In batch mode, processing stops at the first result that either parser accepts,
                // and the remaining results in the batch are skipped.
                if (parseServiceData(result)) return;
                if (parseManufacturerData(result)) return;
            }
        }
    };

    /**
     * Time of the last call that passed the startScan throttle. It is static, so every instance
     * shares it.
     */
    public static long lastScanTime = 0;

    public final boolean parseManufacturerData(ScanResult result) {
        try {
            int manufacturerId = 0x0901;
            // A null scan record throws here, and the outer catch turns that into a false result.
            byte[] manufacturerSpecificData = result.getScanRecord().getManufacturerSpecificData(manufacturerId);
            if (manufacturerSpecificData == null) {
                return false;
            }
            try {
                Log.e(tag, result.getScanRecord().getDeviceName() + " " + result.getDevice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ByteFormatter.format(manufacturerSpecificData));
                // Bytes 0 and 1 form an unsigned big-endian value in tenths. For example,
                // 0x01,0x0F gives 256+15=271, so temperature is 27.1 and the whole part is 27. An
                // array shorter than three bytes throws and returns false.
                int rawTemperature = (manufacturerSpecificData[0] & 0xff) * 256 + (manufacturerSpecificData[1] & 0xff);
                float temperature = rawTemperature / 10f;
                // Integer division truncates. This field is written on every parse, whether or not
                // anything else changed.
                PlaybackController.sensorTemperatureWhole = rawTemperature/10;
                boolean changed = false;
                if (PlaybackController.sensorTemperature != temperature) {
                    PlaybackController.sensorTemperature = temperature;
                    changed = true;
                }
                // Byte 2 is read as a signed byte, so raw values 128–255 arrive as negative
                // numbers.
                if (PlaybackController.sensorHumidity != manufacturerSpecificData[2]) {
                    PlaybackController.sensorHumidity = manufacturerSpecificData[2];
                    changed = true;
                }
                if (changed) {
                    EventDispatcher.dispatch(
                        102,
                        ""
                    );
                }
                Log.e(tag, changed + StringDecoder.decode(new byte[]{}, new byte[]{}) + rawTemperature + StringDecoder.decode(new byte[]{}, new byte[]{}) + manufacturerSpecificData[2]);
                // True means the data was recognised, not that a value changed.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public final boolean parseServiceData(ScanResult result) {
        try {
            Map<ParcelUuid, byte[]> serviceData = result.getScanRecord().getServiceData();
            if (serviceData != null) {

                // Only data for one fixed service UUID is read, and data under any other UUID is
                // ignored.
                byte[] serviceDataBytes = serviceData.get(ParcelUuid.fromString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (serviceDataBytes != null) {
                    try {
                        Log.e(tag, result.getScanRecord().getDeviceName() + " " + result.getDevice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ByteFormatter.format(serviceDataBytes));
                        // Uses the same tenths encoding as the manufacturer layout, but at bytes 6
                        // and 7. If the array has exactly 10 bytes, the whole temperature and
                        // sensorAngleY are already written when index 10 throws, and the method
                        // returns false.
                        int rawTemperature = (serviceDataBytes[6] & 0xff) * 256 + (serviceDataBytes[7] & 0xff);
                        float temperature = rawTemperature / 10f;
                        PlaybackController.sensorTemperatureWhole = rawTemperature/10;
                        PlaybackController.sensorAngleY = serviceDataBytes[9];
                        // Byte 10 is signed and byte 11 is unsigned, so together they form a
                        // signed 16-bit value. For example, 0xFF,0xFE gives -1*256+254 = -2.
                        PlaybackController.sensorAngleX = serviceDataBytes[10]*256+(serviceDataBytes[11] & 0xff);
                        // The angle fields do not set changed, so a result where only the angles
                        // moved dispatches no event.
                        boolean changed = false;
                        if (PlaybackController.sensorTemperature != temperature) {
                            PlaybackController.sensorTemperature = temperature;
                            changed = true;
                        }
                        if (PlaybackController.sensorHumidity != serviceDataBytes[8]) {
                            PlaybackController.sensorHumidity = serviceDataBytes[8];
                            changed = true;
                        }
                        if (changed) {
                            EventDispatcher.dispatch(
                                102,
                                ""
                            );
                        }
                        Log.e(tag, changed + StringDecoder.decode(new byte[]{}, new byte[]{}) + rawTemperature + StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceDataBytes[8] + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.sensorAngleX + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.sensorAngleY);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Keeps an adapter that was already obtained. Otherwise it asks the system service and falls
     * back to the default adapter if that gives none. If the radio is off, it calls enable() only
     * when the permission check passes. If the check fails, it clears adapter so that a later call
     * tries again. enable() returns before the radio is on, so the isEnabled check in startScan
     * can still fail on that same call.
     */
    public final void initAdapter() {
        Log.e(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adapter != null) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) App.requireInstance().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (adapter == null) {
            return;
        }

        if (!adapter.isEnabled()) {
            if (PermissionHelper.check(App.requireInstance(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED){
                adapter.enable();
            } else {
                adapter = null;
                return;
            }

        }
    }

    /**
     * Calls closer than 1000 ms to the last accepted call are ignored. For example, calls at t=0
     * and t=1000 run, but a call at t=600 returns. The timestamp is stored before the adapter
     * checks, so a call that finds no adapter still uses up the window.
     */
    synchronized public void startScan() {
        if (System.currentTimeMillis() - lastScanTime < 1000) { // 1秒间隔
            return;
        }
        lastScanTime = System.currentTimeMillis();

        initAdapter();
        if (adapter == null) {
            return;
        }
        if (!adapter.isEnabled()) {
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();

        if (PermissionHelper.check(App.requireInstance(), StringDecoder.decode(new byte[]{}, new byte[]{}))!=PackageManager.PERMISSION_GRANTED) {
            return;
        }try{
            // Stops any earlier scan with this callback before starting a new one, because Android
            // rejects a start for a callback that is already scanning. Errors from the stop call
            // are ignored.
            scanner.stopScan(scanCallback);
        } catch (Exception e) {}

        scanner.startScan(scanCallback);
    }

    /**
     * Does nothing if startScan never obtained an adapter or if the radio is now off.
     */
    public void stopScan() {
        if(adapter==null){
            return;
        }
        if(!adapter.isEnabled()){
            return;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (PermissionHelper.check(App.requireInstance(), StringDecoder.decode(new byte[]{}, new byte[]{}))!=PackageManager.PERMISSION_GRANTED) {
            return;
        }scanner.stopScan(scanCallback);
    }
}
