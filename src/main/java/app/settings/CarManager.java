/*
 * Reads and writes vehicle feature values, each addressed by a device ID and a feature ID, and
 * formats durations as text. Every getter and setter first resolves its feature ID from the static
 * featureIds map, which loadFeatureIds fills once by reflection. It falls back to a literal ID
 * when the map is empty or lacks the name. It then calls one of four accessors: getIntValue,
 * getFloatValue, getIntArrayValue or setIntValue. Each accessor tries the IPlayerService from
 * App's syncManager first and otherwise invokes a method reflectively on the "auto" system
 * service. Several AC methods also mirror 0/1 states into PlaybackController static fields, and
 * some persist them into App.settings.
 */
package app.settings;

import android.annotation.SuppressLint;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import app.config2.IPlayerService;
import app.overlay.PlaybackController;

/**
 * 车辆管理器单例
 * 负责读取车辆状态，以及向车辆发送控制指令（空调/座椅/车窗等）. 维护 {@link #featureIds} 映射表：
 * 通过反射从 BYDAutoFeatureIds 常量类构建 featureName → featureId 的对应关系，
 * 各 getter 方法先查表再回退硬编码 ID.
 *
 * 使用入口: {@link #getInstance()} 获取单例，
 * 首次创建时自动调用 {@link #loadFeatureIds()} 初始化映射表.
 *
 * 调用方式：优先通过 {@link IPlayerService} 读写，不可用时通过 getCarService() 获取 "auto" 系统服务，
 * 再用反射调用其 getInt/setInt/getDouble/getIntArray 方法.
 */
public class CarManager {

    /**
     * Singleton reference, assigned by the private constructor; once it is non-null, getInstance
     * neither constructs again nor reloads featureIds.
     */
    public static CarManager instance;
    /**
     * Cached "auto" system service; once it is non-null, getCarService returns it without another
     * lookup, while a null or failed lookup leaves it null so the next call retries.
     */
    public static Object sdkService;
    /**
     * Feature name to feature ID table; it stays empty until loadFeatureIds succeeds for at least
     * one field, and most getters test size() > 0 so that an empty map and a missing key both
     * yield the literal ID.
     */
    public static HashMap<String, Integer> featureIds = new HashMap<>();
    public static int flag = 1;
    /**
     * Service fetched lazily by each accessor; while it stays null every accessor call asks
     * syncManager again, and once it is set the reflective path is never taken.
     */
    public IPlayerService carService;

    /**
     * Private, so getInstance is the only way to create the singleton; the field assignment here
     * duplicates the one in getInstance.
     */
    private CarManager() {
        instance = this;
    }

    /**
     * 将毫秒数格式化为中文时长字符串（如"3时25分"）.
     */
    public static String formatDurationCn(long millis) {
        // Integer division drops sub-second parts, and above one minute the seconds are dropped
        // too: 125,000 ms gives 125 s and "2分". Negative input stays below 60 and returns the
        // negative seconds.
        long totalSeconds = millis / 1000;
        if (totalSeconds < 60) {
            return totalSeconds + "秒";
        } else if (totalSeconds < 3600) {
            return (totalSeconds / 60) + "分";
        } else if (totalSeconds < 86400) {
            // Example: 12,345,000 ms is 12345 s; 12345 / 3600 = 3 hours, (12345 % 3600) / 60 =
            // 1545 / 60 = 25 minutes, giving "3时25分".
            long hours = totalSeconds / 3600;
            long minutes = (totalSeconds % 3600) / 60;
            return hours + "时" + minutes + "分";
        } else {
            // Example: 90,061,000 ms is 90061 s, which is 1 day with 3661 s left, or 1 hour and 1
            // minute, giving "1天1时1分".
            long days = totalSeconds / 86400;
            long remaining = totalSeconds % 86400;
            long hours = remaining / 3600;
            long minutes = (remaining % 3600) / 60;
            return days + "天" + hours + "时" + minutes + "分";
        }
    }

    /**
     * 将毫秒数格式化为时钟格式字符串（如"03:25"）,
     * 按时长级别自动省略高位.
     */
    public static String formatClock(long millis) {
        // Anything under a minute collapses to "00:00", so this clock never shows seconds.
        long totalSeconds = millis / 1000;
        if (totalSeconds < 60) {
            return "00:00";
        } else if (totalSeconds < 3600) {
            // Under an hour the first field is a constant "00", so the two-field form reads
            // hours:minutes; 1,500,000 ms (25 min) gives "00:25".
            return "00:" + padTwoDigits(totalSeconds / 60);
        } else if (totalSeconds < 86400) {
            // Example: 12,345,000 ms gives 3 h 25 min, so "03:25".
            long hours = totalSeconds / 3600;
            long minutes = (totalSeconds % 3600) / 60;
            return padTwoDigits(hours) + ":" + padTwoDigits(minutes);
        } else {
            // Past a day a third field is prepended, so the format becomes days:hours:minutes;
            // 90,061,000 ms gives "01:01:01".
            long days = totalSeconds / 86400;
            long remaining = totalSeconds % 86400;
            long hours = remaining / 3600;
            long minutes = (remaining % 3600) / 60;
            return padTwoDigits(days) + ":" + padTwoDigits(hours) + ":" + padTwoDigits(minutes);
        }
    }

    /**
     * 通过反射从 BYDAutoFeatureIds 常量类加载所有 featureName → featureId 映射，
     * 存入 {@link #featureIds} HashMap. 失败时仅打印堆栈, 各 getter 方法回退硬编码 ID.
     * 在 {@link #getInstance()} 首次创建时自动调用.
     */
    public static void loadFeatureIds() {
        // getInt is called with an instance, but for static fields the instance argument is
        // ignored. The class still needs a public no-argument constructor for newInstance to
        // succeed.
        try {
            Class<?> clazz = Class.forName("android.hardware.bydauto.BYDAutoFeatureIds");
            Object instance = clazz.newInstance();
            // Every public field is read; if one field cannot be read as an int, the exception
            // ends the loop, and entries already put stay in the map. Repeated calls overwrite
            // keys but never clear the map.
            for (Field f : clazz.getFields()) {
                String name = f.getName();
                int id = f.getInt(instance);
                featureIds.put(name, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String padTwoDigits(long n) {
        // Any n up to 9 gets a "0" prefix, so 7 gives "07" and 123 stays "123"; only values from 0
        // to 99 produce exactly two characters.
        return (n > 9 ? "" : "0") + n;
    }

    public static CarManager getInstance() {
        // The first call both constructs and loads the map, so getters reached through getInstance
        // see the table filled, if loading succeeds.
        if (instance == null) {
            instance = new CarManager();
            loadFeatureIds();
        }
        return instance;
    }

    public int getSafetyBeltMainArea() {
        // Device 1042 is shared by getSafetyBeltMainArea, getPassengerSafetyBelt and
        // getSafetyBeltDeputyArea. As with every getIntValue caller, the result is 0 when no
        // service is reachable and -99999 when the call throws.
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("SAFETY_BELT_COMMAND_AREA_MAIN", -1455423464)
                : -1455423464;
        return getIntValue(1042, fid);
    }

    /**
     * The lint suppression is needed because "auto" is not one of the service-name constants that
     * Context.getSystemService expects.
     */
    @SuppressLint("WrongConstant")
    public final Object getCarService() {
        if (sdkService != null) {
            return sdkService;
        }
        try {
            sdkService = App.requireInstance().getSystemService("auto");
            return sdkService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Device 1004 is also read by getLightStatus.
     */
    public int getLichtAbblend() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("LIGHT_LOW_BEAM_LIGHT", 950009866)
                : 950009866;
        return getIntValue(1004, fid);
    }

    /**
     * 获取副驾座椅加热状态.
     * 从 {@link #featureIds} 查找 "SET_PASSENGER_SEAT_HEATING_STATE", 未找到时回退硬编码 1335885843.
     */
    public int getPassengerSeatHeating() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("SET_PASSENGER_SEAT_HEATING_STATE", 1335885843)
                : 1335885843;
        return getIntValue(1023, fid);
    }

    /**
     * 获取乘客安全带状态. seat: 1=副驾, 2=二排左, 3=二排中, 5=二排右.
     * 其他值直接使用硬编码 315621391.
     */
    public int getPassengerSafetyBelt(int seat) {
        int fid;
        // Seat 4 is not a case, so it falls into the default branch with seats such as 0 or 6.
        // That branch skips the map and uses the literal that seat 1 falls back to.
        switch (seat) {
            case 1:
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("SAFETY_BELT_PASSENGER_COMMAND_DEPUTY", 315621391)
                        : 315621391;
                break;
            case 2:
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("SAFETY_BELT_PASSENGER_COMMAND_SECOND_ROW_SEAT_LEFT", 1196425241)
                        : 1196425241;
                break;
            case 3:
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("SAFETY_BELT_PASSENGER_COMMAND_SECOND_ROW_SEAT_MID", 1196425243)
                        : 1196425243;
                break;
            case 5:
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("SAFETY_BELT_PASSENGER_COMMAND_SECOND_ROW_SEAT_RIGHT", 1196425245)
                        : 1196425245;
                break;
            default:
                fid = 315621391;
                break;
        }
        return getIntValue(1042, fid);
    }

    /**
     * Seat heating and ventilation readers and writers and getDrSocTarget all address device 1023,
     * differing only in feature ID.
     */
    public int getPassengerSeatVentilating() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("SET_PASSENGER_SEAT_VENTILATING_STATE", 1335885856)
                : 1335885856;
        return getIntValue(1023, fid);
    }

    public int getDrSocTarget() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("SET_DR_SOC_TARGET", 873463848)
                : 873463848;
        return getIntValue(1023, fid);
    }

    public int getWaterTemperature() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("STATISTIC_WATER_TEMPERATURE", 1033199672)
                : 1033199672;
        return getIntValue(1014, fid);
    }

    /**
     * Returned as a float through getFloatValue, so failures show up as 0.0f or the large negative
     * sentinel from that method instead of -99999.
     */
    public float getSteeringWheelAngle() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("BODYWORK_STEERING_WHEEL_ANGEL", 300941320)
                : 300941320;
        return getFloatValue(1001, fid);
    }

    public int getAcWindLevel() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_WIND_LEVEL", 1077936156)
                : 1077936156;
        return getIntValue(1000, fid);
    }

    /**
     * 设置空调压缩机模式.
     * 从 {@link #featureIds} 查找 "AC_COMPRESSOR_MODE_SET", 未找到时回退硬编码 501219344.
     */
    public boolean setAcCompressorMode(int value) {
        // Every AC setter returns setIntValue's result: the service's own boolean, or true
        // whenever the reflective call completes without throwing.
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_COMPRESSOR_MODE_SET", 501219344)
                : 501219344;
        return setIntValue(1000, fid, value);
    }

    /**
     * 设置空调内外循环模式.
     * 从 {@link #featureIds} 查找 "AC_CYCLE_MODE_SET", 未找到时回退硬编码 501219355.
     */
    public boolean setAcCycleMode(int value) {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_CYCLE_MODE_SET", 501219355)
                : 501219355;
        return setIntValue(1000, fid, value);
    }

    /**
     * 设置副驾温度.
     * 从 {@link #featureIds} 查找 "AC_TEMP_DEPUTY_SET", 未找到时回退硬编码 501219376.
     */
    public boolean setAcTempDeputy(int value) {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_TEMP_DEPUTY_SET", 501219376)
                : 501219376;
        return setIntValue(1000, fid, value);
    }

    /**
     * 设置主驾温度.
     * 从 {@link #featureIds} 查找 "AC_TEMP_MAIN_SET", 未找到时回退硬编码 501219368.
     */
    public boolean setAcTempMain(int value) {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_TEMP_MAIN_SET", 501219368)
                : 501219368;
        return setIntValue(1000, fid, value);
    }

    /**
     * 设置空调分区温控. 查表结果不被使用, 始终使用硬编码 501219346.
     */
    public boolean setAcTempctrlSeparate(int value) {
        if (featureIds.size() > 0) {
            featureIds.getOrDefault("AC_TEMPCTRL_SEPARATE_STATE_SET", 501219346);
        }
        return setIntValue(1000, 501219346, value);
    }

    /**
     * 设置空调电源状态.
     * 从 {@link #featureIds} 查找 "AC_POWER_STATE_SET", 未找到时回退硬编码 501219364.
     * 同步更新 {@link PlaybackController#acPower}.
     */
    public boolean setAcPowerState(int value) {
        // The mirrored field is written before the vehicle call, so PlaybackController.acPower
        // changes even when setIntValue returns false.
        PlaybackController.acPower = value;
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_POWER_STATE_SET", 501219364)
                : 501219364;
        return setIntValue(1000, fid, value);
    }

    /**
     * 设置空调通风开关.
     * 从 {@link #featureIds} 查找 "AC_VENTILATION_STATE_SET", 未找到时回退硬编码 501219394.
     * 同步更新 {@link PlaybackController#acVentilation}.
     */
    public boolean setAcVentilationState(int value) {
        // As in setAcPowerState, acVentilation is updated first and keeps the new value regardless
        // of the call's outcome.
        PlaybackController.acVentilation = value;
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_VENTILATION_STATE_SET", 501219394)
                : 501219394;
        return setIntValue(1000, fid, value);
    }

    /**
     * No range check is made here; any int is forwarded unchanged.
     */
    public boolean setAcWindMode(int value) {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_WIND_MODE_SET", 501219336)
                : 501219336;
        return setIntValue(1000, fid, value);
    }

    public boolean setAcQuickCleanAir(int value) {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_QUICK_CLEAN_AIR_SET", 1330642960)
                : 1330642960;
        return setIntValue(1000, fid, value);
    }

    /**
     * 设置主驾座椅加热等级. level 1-3, 其他值被忽略.
     * 查表结果不被使用, 始终使用硬编码 1125122068.
     */
    public void setDriverSeatHeating(int level) {
        if (level < 1 || level > 3) {
            return;
        }
        if (featureIds.size() > 0) {
            featureIds.getOrDefault("SET_DRIVER_SEAT_HEATING_STATE_SET", 1125122068);
        }
        setIntValue(1023, 1125122068, level);
    }

    /**
     * Out-of-range levels are ignored silently, and the boolean from setIntValue is discarded, so
     * callers cannot tell whether the write succeeded.
     */
    public void setDriverSeatVentilating(int level) {
        if (level >= 1 && level <= 3) {
            int fid = featureIds.size() > 0 ?
                    featureIds.getOrDefault("SET_DRIVER_SEAT_VENTILATING_STATE_SET", 1125122064)
                    : 1125122064;
            setIntValue(1023, fid, level);
        }
    }

    /**
     * 设置整型特征值. 优先通过服务接口调用, 不可用时回退反射调用.
     */
    public final boolean setIntValue(int deviceId, int featureId, int value) {
        try {
            // 优先通过服务接口调用
            if (carService == null) {
                // Fetched on each call while null, so a service that becomes available later is
                // picked up on the next write.
                carService = App.requireInstance().syncManager.getPlayerService();
            }
            if (carService != null) {
                // When the service exists, its answer is final; a false from it does not trigger
                // the reflective fallback.
                return carService.setInt(deviceId, featureId, value);
            }

            // 回退: 反射调用 "auto" 系统服务
            Object systemService = getCarService();
            // The class name comes from a string resource and is resolved before the null check,
            // so a missing class throws and yields false even if the service object exists.
            Class<?> clazz = Class.forName(App.requireInstance().getString(R.string.manager_sdk));
            if (systemService == null) {
                return false;
            }
            // getDeclaredMethod finds only methods declared directly on that class, not inherited
            // ones; setAccessible lets non-public methods be called.
            Method method = clazz.getDeclaredMethod("setInt", int.class, int.class, int.class);
            method.setAccessible(true);
            method.invoke(systemService, deviceId, featureId, value);
            // True here means only that invoke did not throw; the reflected method's own return
            // value is not examined.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取空调压缩机状态. 返回值为 0 或 1 时同步到 {@link PlaybackController#acCompressor}.
     * 从 {@link #featureIds} 查找 "AC_COMPRESSOR_MODE", 未找到时回退硬编码 1077936137.
     */
    public int getAcCompressorMode() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_COMPRESSOR_MODE", 1077936137)
                : 1077936137;
        int result = getIntValue(1000, fid);
        // Only 0 and 1 are mirrored; -99999 from a failed read or other codes leave acCompressor
        // unchanged. Unlike the cycle and power getters, nothing is persisted.
        if (result >= 0 && result <= 1) {
            PlaybackController.acCompressor = result;
        }
        return result;
    }

    /**
     * 设置副驾座椅加热等级. level 1-3, 其他值被忽略.
     * 从 {@link #featureIds} 查找 "SET_PASSENGER_SEAT_HEATING_STATE_SET", 未找到时回退硬编码 1125122076.
     */
    public void setPassengerSeatHeating(int level) {
        if (level < 1 || level > 3) {
            return;
        }
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("SET_PASSENGER_SEAT_HEATING_STATE_SET", 1125122076)
                : 1125122076;
        setIntValue(1023, fid, level);
    }

    /**
     * 获取空调内外循环状态.
     * 非有效返回值(不在 0/1 范围内)时不更新 PlaybackController.acCycle, 保留上次有效值.
     * 从 {@link #featureIds} 查找 "AC_CYCLE_MODE", 未找到时回退硬编码 1077936148.
     * 状态变化时写入 App.settings("acCycleMode" key).
     */
    public int getAcCycleMode() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_CYCLE_MODE", 1077936148)
                : 1077936148;
        int result = getIntValue(1000, fid);
        if (result == 0 || result == 1) {
            // Comparing before writing means repeated polls returning the same value write
            // settings only once; a poll that flips 0 to 1 writes "acCycleMode" = 1.
            if (PlaybackController.acCycle != result) {
                PlaybackController.acCycle = result;
                PrefStore settings = App.settings;
                if (settings != null) {
                    settings.putValue("acCycleMode", PlaybackController.acCycle);
                }
            }
        }
        return result;
    }

    /**
     * 设置副驾座椅通风等级. level 1-3, 其他值被忽略.
     * 从 {@link #featureIds} 查找 "SET_PASSENGER_SEAT_VENTILATING_STATE_SET", 未找到时回退硬编码 1125122072.
     */
    public void setPassengerSeatVentilating(int level) {
        if (level < 1 || level > 3) {
            return;
        }
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("SET_PASSENGER_SEAT_VENTILATING_STATE_SET", 1125122072)
                : 1125122072;
        setIntValue(1023, fid, level);
    }

    /**
     * 获取空调状态数组. 依次返回: 电源, 内外循环, 通风, 压缩机, 主驾温度, 风量, 风向.
     * 每个特征ID先查 {@link #featureIds}, 未找到时用硬编码默认值.
     * @return {power, cycle, ventilation, compressor, mainTemp, windLevel, windMode}
     */
    public int[] getAcStatus() {
        // No size() test is needed, because getOrDefault on an empty map returns the default. The
        // order of this array fixes the order of the returned values, and the result is null when
        // no service is reachable or the call throws.
        int acPowerId = featureIds.getOrDefault("AC_POWER_STATE", 1077936144);
        int acCycleId = featureIds.getOrDefault("AC_CYCLE_MODE", 1077936148);
        int acVentilateId = featureIds.getOrDefault("AC_VENTILATION_STATE", 1314914314);
        int acCompressorId = featureIds.getOrDefault("AC_COMPRESSOR_MODE", 1077936137);
        int acMainTempId = featureIds.getOrDefault("AC_TEMP_MAIN", 1077936168);
        int acWindLevelId = featureIds.getOrDefault("AC_WIND_LEVEL", 1077936156);
        int acWindModeId = featureIds.getOrDefault("AC_WIND_MODE", 1077936152);
        return getIntArrayValue(1000, new int[]{acPowerId, acCycleId, acVentilateId, acCompressorId, acMainTempId, acWindLevelId, acWindModeId});
    }

    /**
     * 设置空调风量等级.
     * 从 {@link #featureIds} 查找 "AC_WIND_LEVEL_SET", 未找到时回退硬编码 501219340.
     */
    public boolean setAcWindLevel(int value) {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_WIND_LEVEL_SET", 501219340)
                : 501219340;
        return setIntValue(1000, fid, value);
    }

    /**
     * 获取空调电源状态.
     * 非有效值时不更新 {@link PlaybackController#acPower}, 保留上次有效值.
     * 从 {@link #featureIds} 查找 "AC_POWER_STATE", 未找到时回退硬编码 1077936144.
     * 状态变化时写入 App.settings("acPowerState" key).
     */
    public int getAcPowerState() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_POWER_STATE", 1077936144)
                : 1077936144;
        int result = getIntValue(1000, fid);
        // The -99999 failure code and any other non-0/1 value keep the previous acPower, so the
        // stored setting reflects only the last valid reading.
        if (result == 0 || result == 1) {
            if (PlaybackController.acPower != result) {
                PlaybackController.acPower = result;
                PrefStore settings = App.settings;
                if (settings != null) {
                    settings.putValue("acPowerState", PlaybackController.acPower);
                }
            }
        }
        return result;
    }

    /**
     * 设置车窗状态. window: 0=左前,1=左后,2=右前,3=右后; value: 0-5.
     * 从 {@link #featureIds} 查找对应车窗的特征ID, 未找到时回退硬编码默认值.
     */
    public void setWindowCtrl(int window, int value) {
        int fid;
        int defaultFid;
        // Invalid input returns before any lookup: window 4 or value 6 sends nothing, and the
        // method gives no result to signal that.
        if (window < 0 || window > 3 || value < 0 || value > 5) {
            return;
        }
        switch (window) {
            case 0:
                defaultFid = 1125122104;
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("BODYWORK_LF_WINDOW_CTRL_SET", defaultFid)
                        : 1125122104;
                break;
            case 1:
                defaultFid = 1125122112;
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("BODYWORK_LR_WINDOW_CTRL_SET", defaultFid)
                        : 1125122112;
                break;
            case 2:
                defaultFid = 1125122107;
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("BODYWORK_RF_WINDOW_CTRL_SET", defaultFid)
                        : 1125122107;
                break;
            case 3:
                defaultFid = 1125122115;
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("BODYWORK_RR_WINDOW_CTRL_SET", defaultFid)
                        : 1125122115;
                break;
            default:
                return;
        }
        // Device 1014 is shared with the water temperature, charge, fuel and range readers, so
        // only the feature ID selects the window.
        setIntValue(1014, fid, value);
    }

    /**
     * Reads the same feature as the fifth entry of getAcStatus, as a single value.
     */
    public int getAcTempMain() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_TEMP_MAIN", 1077936168)
                : 1077936168;
        return getIntValue(1000, fid);
    }

    public int getAcVentilationState() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_VENTILATION_STATE", 1314914314)
                : 1314914314;
        int result = getIntValue(1000, fid);
        // Only 0 and 1 are mirrored into acVentilation and persisted, and only when the value changes.
        if (result == 0 || result == 1) {
            if (PlaybackController.acVentilation != result) {
                PlaybackController.acVentilation = result;
                PrefStore settings = App.settings;
                if (settings != null) {
                    settings.putValue("acVentilationState", PlaybackController.acVentilation);  // 通风状态同步持久化 → "acVentilationState"
                }
            }
        }
        return result;
    }

    /**
     * Same feature ID as the last entry of getAcStatus; the raw code is returned without
     * mirroring.
     */
    public int getAcWindMode() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("AC_WIND_MODE", 1077936152)
                : 1077936152;
        return getIntValue(1000, fid);
    }

    /**
     * 以硬编码的四个特征ID读取仪表数据数组.
     */
    public int[] getTyreIdArray() {
        // The four literal IDs are sent on device 1007 in this order, and the values come back in
        // the same order, or null on failure.
        return getIntArrayValue(1007, new int[]{
                -1728052956, -1728052952, -1728052948, -1728052944
        });
    }

    /**
     * 获取四轮胎压数组. 返回值依次为 左前/右前/左后/右后.
     * featureIds 中不存在的项用 0 作特征ID.
     */
    public int[] getTyrePressures() {
        // Unlike the single-value getters, there is no literal fallback: with an empty map all
        // four requested IDs are 0. Each key is looked up twice, once for the null test and once
        // for the value.
        return getIntArrayValue(1007, new int[]{
                featureIds.get("INSTRUMENT_2IN1_LF_TYRE_PRESSURE") == null ? 0 : featureIds.get("INSTRUMENT_2IN1_LF_TYRE_PRESSURE").intValue(),
                featureIds.get("INSTRUMENT_2IN1_RF_TYRE_PRESSURE") == null ? 0 : featureIds.get("INSTRUMENT_2IN1_RF_TYRE_PRESSURE").intValue(),
                featureIds.get("INSTRUMENT_2IN1_LB_TYRE_PRESSURE") == null ? 0 : featureIds.get("INSTRUMENT_2IN1_LB_TYRE_PRESSURE").intValue(),
                featureIds.get("INSTRUMENT_2IN1_RB_TYRE_PRESSURE") == null ? 0 : featureIds.get("INSTRUMENT_2IN1_RB_TYRE_PRESSURE").intValue()
        });
    }

    /**
     * 获取四轮胎温数组. 返回值依次为 左前/右前/左后/右后.
     * featureIds 中不存在的项用 0 作特征ID.
     */
    public int[] getTyreTemperatures() {
        // Same lookup pattern and order as getTyrePressures, so index 0 is left front and index 3
        // is right rear in both arrays.
        return getIntArrayValue(1007, new int[]{
                featureIds.get("INSTRUMENT_2IN1_LF_TYRE_TEMPERATURE") == null ? 0 : featureIds.get("INSTRUMENT_2IN1_LF_TYRE_TEMPERATURE").intValue(),
                featureIds.get("INSTRUMENT_2IN1_RF_TYRE_TEMPERATURE") == null ? 0 : featureIds.get("INSTRUMENT_2IN1_RF_TYRE_TEMPERATURE").intValue(),
                featureIds.get("INSTRUMENT_2IN1_LB_TYRE_TEMPERATURE") == null ? 0 : featureIds.get("INSTRUMENT_2IN1_LB_TYRE_TEMPERATURE").intValue(),
                featureIds.get("INSTRUMENT_2IN1_RB_TYRE_TEMPERATURE") == null ? 0 : featureIds.get("INSTRUMENT_2IN1_RB_TYRE_TEMPERATURE").intValue()
        });
    }

    /**
     * 获取副驾安全带状态.
     * 从 {@link #featureIds} 查找 "SAFETY_BELT_COMMAND_AREA_DEPUTY", 未找到时回退硬编码 315621439.
     */
    public int getSafetyBeltDeputyArea() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("SAFETY_BELT_COMMAND_AREA_DEPUTY", 315621439)
                : 315621439;
        return getIntValue(1042, fid);
    }

    /**
     * 获取仪表导航方向信息.
     * 从 {@link #featureIds} 查找 "INSTRUMENT_2IN1_DIRECTION_INFO", 未找到时回退硬编码 1246769208.
     */
    public int getDirectionInfo() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("INSTRUMENT_2IN1_DIRECTION_INFO", 1246769208)
                : 1246769208;
        return getIntValue(1007, fid);
    }

    /**
     * 获取指定门锁区域的门锁状态. area: 1=左前,2=左后,3=右前,4=右后,5=后部.
     * 从 {@link #featureIds} 查找 "DOOR_LOCK_COMMAND_AREA_*" 系列, 其他区域使用硬编码 960495668.
     */
    public int getDoorLockArea(int area) {
        int fid;
        // Any area outside 1 to 5 skips the map and reads the left-front literal, so area 0 and
        // area 1 match whenever the map lacks the left-front name.
        switch (area) {
            case 1:
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("DOOR_LOCK_COMMAND_AREA_LEFT_FRONT", 960495668)
                        : 960495668;
                break;
            case 2:
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("DOOR_LOCK_COMMAND_AREA_LEFT_REAR", 960495672)
                        : 960495672;
                break;
            case 3:
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("DOOR_LOCK_COMMAND_AREA_RIGHT_FRONT", 960495670)
                        : 960495670;
                break;
            case 4:
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("DOOR_LOCK_COMMAND_AREA_RIGHT_REAR", 960495674)
                        : 960495674;
                break;
            case 5:
                fid = featureIds.size() > 0 ?
                        featureIds.getOrDefault("DOOR_LOCK_COMMAND_AREA_BACK", 960495676)
                        : 960495676;
                break;
            default:
                fid = 960495668;
                break;
        }
        return getIntValue(1041, fid);
    }

    /**
     * 获取浮点特征值. 优先通过服务接口调用, 不可用时回退反射调用.
     */
    public final float getFloatValue(int deviceId, int featureId) {
        // Mirrors getIntValue, but the reflective path calls getDouble and narrows the result
        // through Number.floatValue.
        try {
            if (carService == null) {
                carService = App.requireInstance().syncManager.getPlayerService();
            }
            if (carService != null) {
                return carService.getFloat(deviceId, featureId);
            }

            Object systemService = getCarService();
            Class<?> clazz = Class.forName(App.requireInstance().getString(R.string.manager_sdk));
            if (systemService == null) {
                // 0.0f means no service was reachable, while the large negative value in the catch
                // marks a thrown exception, so callers can tell the two apart.
                return 0.0f;
            }
            Method method = clazz.getDeclaredMethod("getDouble", int.class, int.class);
            method.setAccessible(true);
            return ((Number) method.invoke(systemService, deviceId, featureId)).floatValue();
        } catch (Exception e) {
            return -2.1474826E9f;
        }
    }

    /**
     * 获取主驾座椅加热状态.
     * 从 {@link #featureIds} 查找 "SET_DRIVER_SEAT_HEATING_STATE", 未找到时回退硬编码 1335885835.
     */
    public int getDriverSeatHeating() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("SET_DRIVER_SEAT_HEATING_STATE", 1335885835)
                : 1335885835;
        return getIntValue(1023, fid);
    }

    public int getDriverSeatVentilating() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("SET_DRIVER_SEAT_VENTILATING_STATE", 1335885832)
                : 1335885832;
        return getIntValue(1023, fid);
    }

    /**
     * Charge percentage is read as a float, while getFuelPercentage reads an int on the same
     * device.
     */
    public float getElecPercentage() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("STATISTIC_ELEC_PERCENTAGE", 1246777400)
                : 1246777400;
        return getFloatValue(1014, fid);
    }

    public int getElecDrivingRange() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("STATISTIC_ELEC_DRIVING_RANGE", 1246765118)
                : 1246765118;
        return getIntValue(1014, fid);
    }

    public int getLightStatus() {
        // This getter uses a literal ID only and never consults featureIds.
        return getIntValue(1004, 321912876);
    }

    /**
     * 获取前雨刮等级. 从 {@link #featureIds} 查找 "WIPER_FRONT_WIPER_LEVEL",
     * 未找到时回退硬编码 321912848.
     */
    public int getFrontWiperLevel() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("WIPER_FRONT_WIPER_LEVEL", 321912848)
                : 321912848;
        return getIntValue(1046, fid);
    }

    public int getFuelPercentage() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("STATISTIC_FUEL_PERCENTAGE", 1246785600)
                : 1246785600;
        return getIntValue(1014, fid);
    }

    public int getFuelDrivingRange() {
        int fid = featureIds.size() > 0 ?
                featureIds.getOrDefault("STATISTIC_FUEL_DRIVING_RANGE", 1246773304)
                : 1246773304;
        return getIntValue(1014, fid);
    }

    /**
     * 获取室外温度. 先以硬编码 ID 1031798832 查询,
     * 结果超出合理范围(-50~190)时改用 ID 1320181776 查询.
     */
    public int getOutsideTemperature() {
        // A failed read (-99999) also falls outside -50 to 190 and triggers the second ID. For
        // example, a first result of 200 switches IDs, and the second result is returned without
        // checking its range.
        int result = getIntValue(1000, 1031798832);
        if (result < -50 || result > 190) {
            result = getIntValue(1000, 1320181776);
        }
        return result;
    }

    /**
     * 获取整型特征值. 优先通过服务接口调用, 不可用时回退反射调用.
     */
    public final int getIntValue(int deviceId, int featureId) {
        // Returns 0 when neither the service nor the system service is available, and -99999 on
        // any exception, including a reflective result that is not an Integer.
        try {
            if (carService == null) {
                carService = App.requireInstance().syncManager.getPlayerService();
            }
            if (carService != null) {
                return carService.getInt(deviceId, featureId);
            }

            Object systemService = getCarService();
            Class<?> clazz = Class.forName(App.requireInstance().getString(R.string.manager_sdk));
            if (systemService == null) {
                return 0;
            }
            Method method = clazz.getDeclaredMethod("getInt", int.class, int.class);
            method.setAccessible(true);
            return ((Integer) method.invoke(systemService, deviceId, featureId)).intValue();
        } catch (Exception e) {
            return -99999;
        }
    }

    /**
     * 获取整型数组特征值. 优先通过服务接口调用, 不可用时回退反射调用.
     */
    public final int[] getIntArrayValue(int deviceId, int[] featureIds) {
        // The parameter shadows the static featureIds map, so inside this method the name refers
        // to the requested ID array. Null is returned both when no service exists and on
        // exception.
        try {
            if (carService == null) {
                carService = App.requireInstance().syncManager.getPlayerService();
            }
            if (carService != null) {
                return carService.getIntArray(deviceId, featureIds);
            }

            Object systemService = getCarService();
            Class<?> clazz = Class.forName(App.requireInstance().getString(R.string.manager_sdk));
            if (systemService == null) {
                return null;
            }
            Method method = clazz.getDeclaredMethod("getIntArray", int.class, int[].class);
            method.setAccessible(true);
            return (int[]) method.invoke(systemService, deviceId, featureIds);
        } catch (Exception e) {
            return null;
        }
    }
}
