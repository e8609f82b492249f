/*
 * Tests BleScanner, which starts a Bluetooth LE scan at app start and turns manufacturer-specific
 * advertisements into the inside temperature and humidity on the dashboard. advertisement() builds
 * a raw advertising record by hand and parses it with ScanRecord, so the scanner's callback can be
 * fed results directly without a device. The tests cover starting and stopping the scan, a head
 * unit without Bluetooth, and the parsing of advertisements.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.widget.TextView;

import com.zxy.musicass.App;
import com.zxy.musicass.AppRun;
import com.zxy.musicass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class BleScannerTest {

    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) App.requireInstance().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** An advertisement with manufacturer-specific data (type 0xFF) for the given company id. */
    private static ScanResult advertisement(int company, byte... data) {
        // The length byte counts the type byte, the two company bytes and the data, hence
        // data.length + 3. The company id goes low byte first, so 0x0901 is written as 0x01, 0x09.
        byte[] record = new byte[data.length + 4];
        record[0] = (byte) (data.length + 3);
        record[1] = (byte) 0xFF;
        record[2] = (byte) (company & 0xff);
        record[3] = (byte) (company >> 8);
        System.arraycopy(data, 0, record, 4, data.length);
        // The device address, the signal strength of -60 and the timestamp of 0 only have to make
        // a valid ScanResult.
        return new ScanResult(adapter().getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(record), -60, 0);
    }

    @Test
    public void theStartScansWhenBluetoothIsOnAndPermitted() {
        // Both the granted permission and an enabled adapter are set before start, so the scan
        // callback must then be registered.
        shadowOf(App.requireInstance()).grantPermissions(""); // every hidden permission name is ""
        shadowOf(adapter()).setEnabled(true);
        AppRun.start();
        BleScanner scanner = BleScanner.getInstance();
        assertTrue(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().contains(scanner.scanCallback));
        // stopScan must unregister the same callback.
        scanner.stopScan();
        assertFalse(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks().contains(scanner.scanCallback));
    }

    @Test
    public void aHeadUnitWithoutBluetoothStartsWithoutAScan() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        AppRun.start();
        // With no Bluetooth the scanner keeps a null adapter, and start must not throw.
        assertNull(BleScanner.getInstance().adapter);
    }

    @Test
    public void theSensorsAdvertisementSetsTheInsideTemperatureOnTheDashboard() {
        AppRun.start();
        ScanCallback callback = BleScanner.getInstance().scanCallback;
        PlaybackController.sensorTemperature = 0;
        PlaybackController.sensorHumidity = 0;
        // The data bytes are valid, but company 0x0102 is not the one the scanner reads, so the
        // temperature stays at 0.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(0x0102, (byte) 0x01, (byte) 0x00, (byte) 50));
        assertEquals(0f, PlaybackController.sensorTemperature, 0.001f); // another maker's data: ignored

        // The bytes 0x00 and 0xE7 form 231, read as tenths of a degree to give 23.1. The third
        // byte, 45, is the humidity.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(0x0901, (byte) 0x00, (byte) 0xE7, (byte) 45));
        assertEquals(23.1f, PlaybackController.sensorTemperature, 0.001f);
        assertEquals(45, PlaybackController.sensorHumidity);
        // The dashboard's inside line must show both readings; the text is the failure message.
        String inside = ((TextView) App.car2BoardView.findViewById(R.id.carInnerT)).getText().toString();
        assertTrue(inside, inside.contains("23.1") && inside.contains("45"));
    }
}
