/*
 * Turns navigation broadcasts into updates on a car dashboard board and a floating overlay.
 * onCreate registers a receiver for two actions, and each received Intent's extras go to
 * parseBundle. parseBundle flattens the bundle into a text log, drops it if it contains any of
 * several marker strings, and then branches on an integer type key. Repeated identical payloads
 * are skipped per category by comparing the log with the last one kept for that category. UI work
 * is posted to the app's main handler and runs through static helpers that only act when
 * App.car2BoardView exists and CarBoard.defaultMode is non-zero.
 */
package com.zxy.musicass.amap;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zxy.musicass.App;
import com.zxy.musicass.helpers.TopScreen;
import com.zxy.musicass.views.Car2Board;
import com.zxy.musicass.views.CarBoard;
import com.zxy.musicass.views.RoadView;

import app.settings.EventDispatcher;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import app.crypto.StringDecoder;

import app.config.Settings2;
import app.config.RemoteConfig;

import app.overlay.FloatingBoardController;

public class GDmapService extends Service {
    public static final String ACTION_NAV_UPDATE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String ACTION_NAV_STOP = StringDecoder.decode(new byte[]{},new byte[]{});
    public static String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Set true by the first onStartCommand and back to false in onDestroy; isRunning exposes it to
     * other code.
     */
    public static boolean isServiceRunning = false;
    /**
     * Shared with other code; parseBundle sets it from navigation updates and cancel subtypes.
     */
    public static boolean isNavigating = false;
    /**
     * Each of these four holds the last flattened log for one broadcast type, so an identical
     * repeat of that type is ignored.
     */
    public String lastNavData = "";
    public String lastRouteStrategy = "";
    public String lastRoadNameData = "";
    public String lastVmcData = "";
    public MapBroadcastReceiver receiver;
    /**
     * Counts IOExceptions in appendLog. It is also appended to the log file name, so after a
     * failed write later lines go to a differently named file.
     */
    public static int  exceptCount = 0;

    @Override
    public void onCreate() {
        // The same instance is unregistered in onDestroy, so it must be kept in this field until
        // then.
        receiver = new MapBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction(ACTION_NAV_STOP);
        filter.addAction(ACTION_NAV_UPDATE);
        super.onCreate();
        registerReceiver(receiver,filter);
        Log.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate before the field is cleared; clearing it
        // first would lose the reference needed here.
        unregisterReceiver(receiver);
        receiver=null;
        super.onDestroy();

        isServiceRunning = false;
        Log.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start only logs, so the flag stays true until onDestroy. The return value is
        // the platform default start mode.
        if (isServiceRunning) {
            Log.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            isServiceRunning = true;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public class MapBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // getExtras can be null; parseBundle returns at once in that case.
            parseBundle(intent.getExtras());

        }
    }

    /**
     * Runs on the receiver's thread. Board updates are posted to the main handler, while the
     * overlay flags and EventDispatcher events are changed directly here.
     */
    public final void parseBundle(Bundle bundle) {
        if(bundle==null)return;

        // The log joins every key and value in the bundle. It is used for the filter, for
        // duplicate checks and for the optional file log.
        String log = StringDecoder.decode(new byte[]{},new byte[]{});
        Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            Object value = bundle.get(key);
            log += (" " + key + StringDecoder.decode(new byte[]{},new byte[]{}) + value + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        log += StringDecoder.decode(new byte[]{},new byte[]{});

        // Updated for every non-null bundle, including ones the filter below drops.
        App.lastNavigationTime = System.currentTimeMillis();

        if(log.contains(StringDecoder.decode(new byte[]{},new byte[]{})) || log.contains(StringDecoder.decode(new byte[]{},new byte[]{}))
                || log.contains(StringDecoder.decode(new byte[]{},new byte[]{}))
                || log.contains(StringDecoder.decode(new byte[]{},new byte[]{}))
                || log.contains(StringDecoder.decode(new byte[]{},new byte[]{}))
                || log.contains(StringDecoder.decode(new byte[]{},new byte[]{}))
                || log.contains(StringDecoder.decode(new byte[]{},new byte[]{})))return;

        // Missing type or subType keys read as -1, which matches none of the branches below.
        int type = bundle.getInt(StringDecoder.decode(new byte[]{},new byte[]{}),-1);
        int subType = bundle.getInt(StringDecoder.decode(new byte[]{},new byte[]{}),-1);
        // Captured before any branch can change screenState.
        boolean visible = (FloatingBoardController.screenState == TopScreen.MAP);

        // The file-log block below also reads App.settings, so returning here keeps it from
        // running without settings.
        if(App.settings == null)return;
        boolean reflect = App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{},new byte[]{}),true);

        //导航更新的广播
        if (type == 10001) {
            if(lastNavData.equals(log))return;
            lastNavData = log;

            // Missing int and double keys default to 0 here, but icon and type1 default to -1. A
            // missing icon therefore still counts as non-zero below.
            final int length = bundle.getInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
            final double reserve = bundle.getDouble(StringDecoder.decode(new byte[]{},new byte[]{}), 0.0);
            final int type1 = bundle.getInt(StringDecoder.decode(new byte[]{},new byte[]{}),-1);
            final String action = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            final int icon = bundle.getInt(StringDecoder.decode(new byte[]{},new byte[]{}),-1);

            final String ICity = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));

            final String IEndPOIName = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            final String IStartPOIName = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            final String OExpired = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            final String IChargeLength = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));

            final String currentRoadName = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            // A missing coordinate reads as 0.0 and is sent as the text "0.0".
            final String lon = bundle.getDouble(StringDecoder.decode(new byte[]{},new byte[]{})) + "";
            final String lat = bundle.getDouble(StringDecoder.decode(new byte[]{},new byte[]{})) + "";
            final int limitSpeed = bundle.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));

            final int routeRemainDistanceType = bundle.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            final int routeRemainDistance = bundle.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            final int remindCapacity = bundle.getInt(StringDecoder.decode(new byte[]{},new byte[]{}));

            if(reflect) {
                // The turn details go to EventDispatcher only when CarBoard.defaultMode is
                // non-zero, but sendTurnInfo is posted either way and makes the same check itself.
                if (icon != 0) {
                    if (CarBoard.defaultMode != 0) {
                        EventDispatcher.dispatch(86, icon + StringDecoder.decode(new byte[]{},new byte[]{}) + ICity + StringDecoder.decode(new byte[]{},new byte[]{}) + IEndPOIName + StringDecoder.decode(new byte[]{},new byte[]{}) + IStartPOIName + StringDecoder.decode(new byte[]{},new byte[]{}) + OExpired + StringDecoder.decode(new byte[]{},new byte[]{}) + IChargeLength);
                    }

                    App.requireInstance().mainHandler.post(() -> {
                        sendTurnInfo(lat, lon, limitSpeed);
                    });
                }

                // Only a remaining length from 1 to 299 clears the nav info; for example, 150
                // clears it, while 0 or 300 does not.
                if ((length < 300  && length > 0)) {
                    App.requireInstance().mainHandler.post(() -> {
                        clearNavInfo();
                    });
                }
            }

            // 路名距离
            App.requireInstance().mainHandler.post(() -> {
                // Posted whether or not reflect is set, unlike the turn and clear updates above.
                updateRoadProgress(currentRoadName, routeRemainDistanceType, routeRemainDistance, remindCapacity);
            });

            // Overlay state changes only while the map screen was showing when this broadcast
            // arrived.
            if(icon != 0 && visible){

                // A length over 200 marks the trip as not navigating with event 28. Otherwise a
                // positive type1 locks the overlay and sends event 30.
                if(length > 200){
                    isNavigating = false;
                    FloatingBoardController.locked = true;
                    EventDispatcher.dispatch(28, "");
                }else if(type1 > 0){
                    FloatingBoardController.locked =true;

                    if(type1!=-1) {
                        isNavigating = true;
                        EventDispatcher.dispatch(30, "");
                    }
                }

                // Can override the choice above. For example, with length 500, type1 2 and a
                // non-empty action, event 28 is sent first and then event 30, so isNavigating ends
                // up true.
                if(!TextUtils.isEmpty(action) || reserve != 0){
                    FloatingBoardController.locked = true;
                    if(type1==-1)
                        isNavigating = false;
                    else
                        isNavigating = true;
                    EventDispatcher.dispatch(type1==-1 ? 28 : 30, "");
                }
            }
            // Returning here skips the map-screen logging block, so navigation updates are never
            // written to the file log.
            return;
        }

        // 路线策略更新广播
        else if (type == 13012 && reflect) {
            if(lastRouteStrategy.equals(log))return;
            lastRouteStrategy = log;

            String lanes = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            RemoteConfig config = new RemoteConfig(lanes);
            App.requireInstance().mainHandler.post(() -> {
                updateRoadWay(config);
            });
            return;
        }

        // 路名更新广播
        else if (type == 60021 && reflect) {
            if(lastRoadNameData.equals(log))return;
            lastRoadNameData = log;

            String roadName = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            App.requireInstance().mainHandler.post(() -> {
                updateRoadName(roadName);
            });
            return;
        }
        // TMC更新广播
        else if (type == 13011 && reflect) {
            if(lastVmcData.equals(log))return;
            lastVmcData = log;

            String tmc = bundle.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
            Settings2 vmc = new Settings2(tmc);
            App.requireInstance().mainHandler.post(() -> {
                updateTmc(vmc);
            });
        }

        // 取消导航广播
        else if (type == 10019 && subType == 9){
            FloatingBoardController.locked=false;
            isNavigating = false;
            RoadView.speedLimit = 0;

            App.requireInstance().mainHandler.post(() -> {
                clearBoard();
            });
        }

        // Reads screenState again, after the branches above had a chance to run.
        if(FloatingBoardController.screenState == TopScreen.MAP) {
            Log.e(TAG, log);

            if (type == 10019){
                // Each subtype adds its own text to the log. Some also send an overlay event: 46
                // and 319 send 22 with text, 101 sends 18, 102 sends 22, 202 sends 30 and sets
                // navigating, 8 sends 28, and 9 and 3033 unlock the overlay and send 29.
                switch (subType) {
                    case 4:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        break;
                    case 6:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        break;
                    case 46:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        FloatingBoardController.screenState = TopScreen.MAP;
                        EventDispatcher.dispatch(22 , StringDecoder.decode(new byte[]{},new byte[]{}));
                        break;
                    case 47:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        break;
                    case 101:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        EventDispatcher.dispatch(18 , "");
                        break;
                    case 102:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        EventDispatcher.dispatch(22 , "");
                        break;
                    case 202:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        isNavigating = true;
                        EventDispatcher.dispatch(30 , "");
                        break;
                    case 24:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        break;
                    case 319:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        FloatingBoardController.screenState = TopScreen.MAP;
                        EventDispatcher.dispatch(22 , StringDecoder.decode(new byte[]{},new byte[]{}));
                        break;
                    case 8:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        isNavigating = false;
                        EventDispatcher.dispatch(28 , "");
                        break;
                    case 9:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        FloatingBoardController.locked =false;

                        EventDispatcher.dispatch(29 , "");
                        break;
                    case 3033:
                        log += StringDecoder.decode(new byte[]{},new byte[]{});
                        FloatingBoardController.locked =false;
                        isNavigating = false;

                        EventDispatcher.dispatch(29 , "");
                        break;
                }

                // 记录日志
                if(App.settings.getBooleanOrDefault(StringDecoder.decode(new byte[]{},new byte[]{}),false)) {
                    Date date = new Date();
                    // The file name is built from the formatted current date followed by
                    // exceptCount. For example, a count of 0 gives the date text followed by "0".
                    String time = new SimpleDateFormat(StringDecoder.decode(new byte[]{},new byte[]{})).format(date) + (exceptCount);
                    // The path is built under the external storage root.
                    String sdcardPath = Environment.getExternalStorageDirectory() +StringDecoder.decode(new byte[]{},new byte[]{}) + time + StringDecoder.decode(new byte[]{},new byte[]{});
                    appendLog(sdcardPath,date + "  " + log + "\n");
                }
            }
        }
    }

    /**
     * All the board helpers below except clearBoard run on the main thread through posted lambdas.
     * They do nothing when the board view is absent or CarBoard.defaultMode is 0.
     */
    public static void sendTurnInfo(String lat, String lon, int limitSpeed) {
        if (App.car2BoardView != null && CarBoard.defaultMode != 0) {
            App.car2BoardView.onTurnInfo(lat, lon, limitSpeed);
        }
    }

    public static void clearNavInfo() {
        if (App.car2BoardView != null && CarBoard.defaultMode != 0) {
            App.car2BoardView.refreshSimpleNav();
        }
    }

    public static void updateRoadProgress(String currentRoadName, int routeRemainDistanceType, int routeRemainDistance, int remindCapacity) {
        if (App.car2BoardView != null && CarBoard.defaultMode != 0) {
            App.car2BoardView.setRoadName(currentRoadName);
            App.car2BoardView.showRoadView(routeRemainDistanceType, routeRemainDistance, remindCapacity);
        }
    }

    public static void updateRoadWay(RemoteConfig remoteConfig) {
        if (App.car2BoardView != null && CarBoard.defaultMode != 0) {
            App.car2BoardView.setRoadWay(remoteConfig);
        }
    }

    public static void updateRoadName(String roadName) {
        if (App.car2BoardView != null && CarBoard.defaultMode != 0) {
            App.car2BoardView.setRoadName(roadName);
        }
    }

    public static void updateTmc(Settings2 vmc) {
        if (App.car2BoardView != null && CarBoard.defaultMode != 0) {
            App.car2BoardView.setTmcInfo(vmc.tmcInfo);
        }
    }

    /**
     * Only checks that the board exists, not defaultMode, so a cancel hides navigation in every
     * mode.
     */
    public static void clearBoard() {
        Car2Board boards = App.car2BoardView;
        if(boards != null) boards.hideNavigation();
    }

    /**
     * Seeking to the current length before writing makes each call append UTF-8 text to the end of
     * the file. An IOException is printed and counted in exceptCount, and the file is closed in
     * finally if it was opened.
     */
    public static void appendLog(String path,String data){
        RandomAccessFile randomFile = null;
        try {
            randomFile = new RandomAccessFile(path, StringDecoder.decode(new byte[]{},new byte[]{}));
            randomFile.seek(randomFile.length());
            randomFile.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            exceptCount ++;
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports the static flag, so other code can check for a running instance without binding;
     * onBind returns null.
     */
    public static boolean isRunning() {
        return isServiceRunning;
    }
}
