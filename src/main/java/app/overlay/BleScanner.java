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

    public static boolean dispatchServiceData(BleScanner scanner, ScanResult result) {
        return scanner.parseServiceData(result);
    }

    public static boolean dispatchManufacturerData(BleScanner scanner, ScanResult result) {
        return scanner.parseManufacturerData(result);
    }

    public static BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, @NonNull final ScanResult result) {
            // 同时尝试两种格式
            dispatchServiceData(BleScanner.this, result);
            dispatchManufacturerData(BleScanner.this, result);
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
                if (dispatchServiceData(BleScanner.this, result)) return;
                if (dispatchManufacturerData(BleScanner.this, result)) return;
            }
        }
    };

    public static long lastScanTime = 0;

    public final boolean parseManufacturerData(ScanResult result) {
        try {
            int manufacturerId = 0x0901;
            byte[] manufacturerSpecificData = result.getScanRecord().getManufacturerSpecificData(manufacturerId);
            if (manufacturerSpecificData == null) {
                return false;
            }
            try {
                Log.e(tag, result.getScanRecord().getDeviceName() + " " + result.getDevice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ByteFormatter.format(manufacturerSpecificData));
                int val = (manufacturerSpecificData[0] & 0xff) * 256 + (manufacturerSpecificData[1] & 0xff);
                float val1 = val / 10f;
                PlaybackController.lowLimit = val/10;
                boolean f = false;
                if (PlaybackController.gainScale != val1) {
                    PlaybackController.gainScale = val1;
                    f = true;
                }
                if (PlaybackController.highLimit != manufacturerSpecificData[2]) {
                    PlaybackController.highLimit = manufacturerSpecificData[2];
                    f = true;
                }
                if (f) {
                    EventDispatcher.dispatch(
                        102,
                        ""
                    );
                }
                Log.e(tag, f + StringDecoder.decode(new byte[]{}, new byte[]{}) + val + StringDecoder.decode(new byte[]{}, new byte[]{}) + manufacturerSpecificData[2]);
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
            Map<ParcelUuid, byte[]> s = result.getScanRecord().getServiceData();
            if (s != null) {

                byte[] serviceDataBytes = s.get(ParcelUuid.fromString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (serviceDataBytes != null) {
                    try {
                        Log.e(tag, result.getScanRecord().getDeviceName() + " " + result.getDevice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ByteFormatter.format(serviceDataBytes));
                        int val = (serviceDataBytes[6] & 0xff) * 256 + (serviceDataBytes[7] & 0xff);
                        float val1 = val / 10f;
                        PlaybackController.lowLimit = val/10;
                        PlaybackController.angleY = serviceDataBytes[9];
                        PlaybackController.angleX = serviceDataBytes[10]*256+(serviceDataBytes[11] & 0xff);
                        boolean f = false;
                        if (PlaybackController.gainScale != val1) {
                            PlaybackController.gainScale = val1;
                            f = true;
                        }
                        if (PlaybackController.highLimit != serviceDataBytes[8]) {
                            PlaybackController.highLimit = serviceDataBytes[8];
                            f = true;
                        }
                        if (f) {
                            EventDispatcher.dispatch(
                                102,
                                ""
                            );
                        }
                        Log.e(tag, f + StringDecoder.decode(new byte[]{}, new byte[]{}) + val + StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceDataBytes[8] + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.angleX + StringDecoder.decode(new byte[]{}, new byte[]{}) + PlaybackController.angleY);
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
            scanner.stopScan(scanCallback);
        } catch (Exception e) {}

        scanner.startScan(scanCallback);
    }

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
