/*
 * Collects device, app, display, storage, battery, network and SIM facts as static getters. Most
 * are thin wrappers over Android Build fields, Settings, system services, or the DeviceIds,
 * SystemUtils and StringHasher helpers. Several getters keep their first non-empty result in a
 * public static field and return it on later calls without rechecking. Reads of identifiers,
 * network and WiFi data first check the matching SdkConfig allow flag. The static initializer
 * tries to load the native library, and the NativeLib-backed mark getters check the resulting flag
 * before calling into it.
 */
package com.kc.openset.sdk.adv;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.kc.openset.NativeLib;
import com.kc.openset.config.SdkConfig;
import com.kc.openset.util.ContextUtils;
import com.kc.openset.util.DeviceIds;
import com.kc.openset.util.DeviceUuid;
import com.kc.openset.util.ListUtils;
import com.kc.openset.util.LocationUtils;
import com.kc.openset.util.LogUtils;
import com.kc.openset.util.PackageNames;
import com.kc.openset.util.StringHasher;
import com.kc.openset.util.SystemUtils;
import com.kc.openset.util.Tokens;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 工具类：包含 设备信息、应用信息、布局尺寸信息、系统信息、网络信息。
 */
@Keep
public class ADVDeviceUtils {

    /**
     * Cache used only by getDeviceUuid, which stores the DeviceUuid result here; getAndroidId
     * reads DeviceIds and never touches this field.
     */
    public static String androidId = "";

    /**
     * getNetworkType writes each non-zero classification (1 to 5) here; results of 0 leave the
     * previous value in place.
     */
    public static int networkType = 0;

    /**
     * Cache for getSimOperatorType. 0 means unresolved, so an unrecognised operator is queried
     * again on each call, while a recognised code (1 to 4) is returned at once.
     */
    public static int simType = 0;

    /**
     * Cache for getSsid. A null or empty stored value fails the isEmpty check, so the next call
     * queries WifiManager again.
     */
    public static String ssid = "";

    /**
     * Cache for getImsi; holds whatever getSubscriberId returned, and a null result leaves the
     * next call to query again.
     */
    public static String imsi = "";

    /**
     * Cache for getDeviceSerial; an empty result is stored but still counts as unresolved on the
     * next call.
     */
    public static String serial = "";

    /**
     * Cache for getMeid. minNonEmpty may store "", which the isEmpty check treats as unresolved.
     */
    public static String meid = "";

    /**
     * Starts null and is filled with the trimmed native value by getBootMark once the library is
     * loaded.
     */
    public static String bootMark;

    /**
     * Starts null and is filled with the trimmed native value by getUpdateMark once the library is
     * loaded.
     */
    public static String updateMark;

    /**
     * Becomes true only when the static initializer loads native-lib. While it is false,
     * getBootMark and getUpdateMark return "" without calling NativeLib.
     */
    public static boolean nativeLoaded = false;

    static {
        // A missing or incompatible library is swallowed, so class initialisation still succeeds
        // and nativeLoaded simply stays false.
        try {
            System.loadLibrary("native-lib");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
        }
    }

    /**
     * 返回当前设备的总内存大小
     */
    public static long getTotalMemory() {

        String sb = "";
        long initial_memory = 0;

        // Reads only the first line of /proc/meminfo, normally the MemTotal line, whose value is
        // in kilobytes.
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            //load the first line 这个是系统内存的详细数据,我们请求的值在第一组
            String firstLine = localBufferedReader.readLine();
            // Splitting "MemTotal:  3891204 kB" on whitespace gives ["MemTotal:", "3891204",
            // "kB"], so index 1 is the count. Multiplying by 1024L happens in long arithmetic,
            // giving 3984592896 bytes without int overflow.
            String[] arrayOfString = firstLine.split("\\s+");
            for (String num : arrayOfString) {
                sb = sb + num + ", \t";//sb为详细内存数据
            }
            //Integer转换为long类型
            initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;//total Memory
            localBufferedReader.close();

        } catch (IOException e) {

        }
        // Stays 0 when an IOException occurs; only that exception type is caught, so a parse
        // failure reaches the caller.
        return initial_memory;
    }

    /**
     * 返回设备型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机mac地址，
     */
    public static String getMacAddress() {
        return DeviceIds.getMacAddress();
    }


    /**
     * 获取手机mac地址md5散列码，
     */
    public static String getMacAddressHash() {
        // An empty or null MAC returns "" without hashing, so callers never receive a hash of an
        // empty value.
        String s = getMacAddress();
        if (TextUtils.isEmpty(s)) return "";
        return hash(s);
    }

    public static int getPlatformType() {
        return 1;
    }

    /**
     * 获取 操作系统版本，例如：4.4,5.1,6.0,7.0
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }


    /**
     * 获取 Android SDK 版本
     */
    public static int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }


    /**
     * 获取 操作系统版本，例如：4.4,5.1,6.0,7.0
     */
    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取 序列号
     */
    public static String getDeviceSerial() {
        // A cached non-empty serial is returned before the SdkConfig check, so it stays available
        // even if device info is later disallowed.
        if (!TextUtils.isEmpty(serial)) return serial;
        if (!SdkConfig.isDeviceInfoAllowed()) return "";
        String serial = "";
        try {
            // Picks a source by API level. On 28 and above it uses Build.getSerial, which throws
            // without phone-state permission. On 25 to 27 it reads Build.SERIAL. On 24 and below
            // it calls the hidden SystemProperties.get for "ro.serialno" via reflection. Any
            // exception leaves serial as "".
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                serial = android.os.Build.getSerial();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                serial = android.os.Build.SERIAL;
            } else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
        }
        // Stored even when empty; the isEmpty check at the top then re-reads on the next call.
        ADVDeviceUtils.serial = serial;
        return serial;
    }

    /**
     * 获取 Token
     */
    public static String getToken() {
        return Tokens.get();
    }

    public static String getUpdateMark() {
        // Cached after the first non-empty read; checks nativeLoaded so NativeLib is never called
        // when the library failed to load.
        if (!TextUtils.isEmpty(updateMark)) return updateMark;
        if (!nativeLoaded) return "";
        return updateMark = NativeLib.getUpdateMark().trim();
    }

    /**
     * 获取 User Agent
     */
    public static String getUserAgent() {
        // getDefaultUserAgent exists from API 17. Older devices, or any exception from it, fall
        // back to the JVM http.agent property, which can be null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                return WebSettings.getDefaultUserAgent(ContextUtils.getContext());
            } catch (Exception ignored) {
            }
        }
        return System.getProperty("http.agent");
    }


    /**
     * 获取 WIFI Mac 地址
     */
    public static String getWifiMacAddress() {
        return DeviceIds.getWifiMacAddress();
    }

    /**
     * 获取 蓝牙 Mac 地址
     */
    public static String getBluetoothAddress() {
        return DeviceIds.getBluetoothAddress();
    }

    /**
     * 获取 当前App的名称
     *
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        // Returns "" for a null context or when the package manager cannot find this package.
        if (context == null) return "";
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }


    /**
     * 获取系统属性
     *
     * @param propName
     * @return
     */
    public static String getSystemProperty(String propName) {
        // Uses the two-argument SystemProperties.get with default "", so an unset property and any
        // reflection failure both yield "".
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(c, propName, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the lexicographically smaller of two non-empty strings, otherwise whichever is
     * non-empty, otherwise "". For example, ("A0", "99") gives "99" because '9' sorts before 'A',
     * and (null, "X") gives "X". The choice does not depend on argument order.
     */
    public static String minNonEmpty(String a, String b) {
        boolean isA = TextUtils.isEmpty(a);
        boolean isB = TextUtils.isEmpty(b);
        if (isA && isB) {
            return "";
        } else if (!isA && !isB) {
            return a.compareTo(b) <= 0 ? a : b;
        } else if (!isA) {
            return a;
        } else {
            return b;
        }
    }

    /**
     * @description  判断是否有某项权限
     */
    public static boolean hasPermission(Context context, String strPermission){
        // Delegates to ContextCompat, so it works on every API level; below 23, permissions
        // granted at install report as granted.
        return ContextCompat.checkSelfPermission(context, strPermission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取 蓝牙 Mac 地址 Hash
     */
    public static String getBluetoothAddressHash() {
        // Same empty check as getMacAddressHash: no Bluetooth address gives "", not a hash.
        String s = getBluetoothAddress();
        if (TextUtils.isEmpty(s)) return "";
        return hash(s);
    }

    /**
     * 获取 当前App的版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersion(Context context) {
        // A null context or unknown package gives "", and a null PackageInfo gives null.
        // String.valueOf turns a null versionName into the text "null".
        if (context == null) return "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo == null ? null : String.valueOf(packageInfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 字符串Hash
     *
     * @param src
     * @return
     */
    public static String hash(String src) {
        return StringHasher.hash(src);
    }

    /***
     * 获取 虚拟按键的高度
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        return SystemUtils.getNavigationBarHeight(context);
    }

    /**
     * 可用空间
     *
     * @return
     */
    public static long getAvailableStorage() {
        // path starts empty, so the block always runs. It uses the data directory unless external
        // storage is mounted, in which case that mount is measured instead.
        String path = "";
        if (TextUtils.isEmpty(path)) {
            path = Environment.getDataDirectory().getAbsolutePath();
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        StatFs statFs = new StatFs(path);
        long blockSize, availableBlocks;
        // API 18 added the long-returning StatFs getters. Older devices use the int versions,
        // which are widened to long here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        }
        // Free bytes equal block size times available blocks; for example, 4096 × 1,000,000 =
        // 4,096,000,000, computed in long arithmetic.
        return blockSize * availableBlocks;
    }

    /**
     * 电池余量
     *
     * @param context
     * @return 0-100
     */

    public static int getBatteryLevel(Context context) {

        if (context == null) return -1;
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last intent without leaving a receiver registered.
        Intent batteryStatus = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = -1, scale = -1;

        if (batteryStatus != null) {

            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

            scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }

        // -1 is the single failure value: null context, no sticky intent, or either extra missing.
        if (level == -1 || scale == -1) {

            return -1;
        }

        // Truncated percentage of level over scale; for example, level 150 with scale 200 gives
        // 75, and 1 of 3 gives 33.
        return (int) (((float) level / (float) scale) * 100);
    }


    /**
     * 获取 boot_id
     *
     * @return
     */
    public static String getBootMark() {
        if (!TextUtils.isEmpty(bootMark)) return bootMark;
        if (!nativeLoaded) return "";
        // Same caching and native guard as getUpdateMark; the first non-empty trimmed value is
        // kept for the process lifetime.
        return bootMark = NativeLib.getBootMark().trim();
    }


    /**
     * 电池充电状态
     * <p>
     * 2 表示正在充电
     * <p>
     * 1 表示未充电
     * <p>
     * 3 表示充满
     * <p>
     * 0 其它
     *
     * @param context
     * @return
     */
    public static int getBatteryStatus(Context context) {

        if (context == null) return 0;
        // Uses the same sticky-broadcast read as getBatteryLevel. A missing intent leaves status
        // at -1, which maps to 0.
        Intent intent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int status = -1;
        if (intent != null) {
            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        }

        // Only charging, not charging and full are mapped; discharging and unknown both fall to 0.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return 2;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return 1;
            case BatteryManager.BATTERY_STATUS_FULL:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 获取系统启动时间
     *
     * @return
     */
    public static long getBootTime() {
        // Wall-clock time minus milliseconds since boot, in seconds. For example, now = 10,000,000
        // ms and elapsed = 4,000,000 ms gives 6,000. Changing the wall clock shifts the result.
        return (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000;
    }

    /**
     * 获得 设备品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }


    /***
     * 获取 蓝牙名称
     * @param context
     * @return
     */
    public static String getBluetoothName(Context context){

        // Reads the secure "bluetooth_name" setting; a null context or any exception gives null
        // rather than "".
        if (context == null) return null;
        try{
            return Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");

        }catch (Exception e){
            LogUtils.d("ADVUtils","getBlueToothName: " + e.getMessage());
            return null;
        }
    }

    /**
     * 获取 手机卡运营商
     */
    public static int getSimOperatorType(Context context) {
        // The check order is cache, then the SdkConfig gate, then context, so a resolved type
        // survives later gating.
        if (simType != 0) return simType;
        if (!SdkConfig.isDeviceInfoAllowed()) return 0;
        if (context == null) return 0;
        TelephonyManager telephonyManager = getTelephonyManager(context);
        String operator = telephonyManager.getSimOperator();
        if (operator != null) {
            // Matches the MCC+MNC string from getSimOperator; for example, "46011" maps to 2. An
            // absent SIM usually yields "", which falls to the default and is not cached.
            switch (operator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                case "46020":
                    //中国移动
                    simType = 1;
                    return 1;
                case "46001":
                case "46006":
                case "46009":
                    //中国联通
                    simType = 3;
                    return 3;
                case "46003":
                case "46005":
                case "46011":
                    //中国电信
                    simType = 2;
                    return 2;
                case "46015":
                    //中国广电
                    simType = 4;
                    return 4;
                default:
                    //运营商未知
                    return 0;
            }
        }
        return 0;
    }

    /**
     * 获得 设备编译时间
     */
    public static long getBuildTime() {
        return android.os.Build.TIME;
    }

    public static int getNetworkType(Context context){

        // 0:未知,1:wifi,2:2G,3:3G,4:4G,5:5G

        if (!SdkConfig.isNetworkInfoAllowed()) return 0;

        // The SdkConfig network gate is checked before the context, so a disallowed config returns
        // 0 even with a valid context.
        if (context == null) return 0;

        try{
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            if (activeNetwork != null) { // connected to the internet

                // WiFi wins whenever it is the active network, even if mobile data is also up.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {

                    // connected to wifi
                    networkType = 1;
                    return 1;

                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {

                    // Subtype groups map to 2 (2G), 3 (3G), 4 (LTE, and also IWLAN) and 5 (NR).
                    // Each mapping both updates networkType and returns the value.
                    switch (activeNetwork.getSubtype()) {

                        case TelephonyManager.NETWORK_TYPE_1xRTT:

                        case TelephonyManager.NETWORK_TYPE_CDMA:

                        case TelephonyManager.NETWORK_TYPE_EDGE:

                        case TelephonyManager.NETWORK_TYPE_GPRS:

                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            networkType = 2;
                            return 2;
                        //2G
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:

                        case TelephonyManager.NETWORK_TYPE_EVDO_B:

                        case TelephonyManager.NETWORK_TYPE_EHRPD:

                        case TelephonyManager.NETWORK_TYPE_HSPA:

                        case TelephonyManager.NETWORK_TYPE_EVDO_0:

                        case TelephonyManager.NETWORK_TYPE_HSDPA:

                        case TelephonyManager.NETWORK_TYPE_HSPAP:

                        case TelephonyManager.NETWORK_TYPE_HSUPA:

                        case TelephonyManager.NETWORK_TYPE_UMTS:

                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        {
                            networkType = 3;
                            return 3;
                        }
                        //3G

                        case TelephonyManager.NETWORK_TYPE_LTE:

                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                        {
                            networkType = 4;
                            return 4;
                        }

                        //4G

                        case TelephonyManager.NETWORK_TYPE_NR:
                        {
                            networkType = 5;
                            return 5;
                        }
                        default:

                            // For unrecognised subtypes, the subtype name is matched
                            // case-insensitively against the 3G names. Anything else returns 0.
                            String subTypeName = activeNetwork.getSubtypeName();
                            if ( subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA")
                                    || subTypeName.equalsIgnoreCase("CDMA2000")) {
                                //3G
                                networkType = 3;
                                return 3;
                            }
                            return 0;
                    }
                }else{
                    // Active networks that are neither WiFi nor mobile, such as ethernet, report
                    // 0.
                    return 0;
                }

            } else { // not connected to the internet
                return 0;
            }
        } catch (Exception e){
            // Any exception, for example a SecurityException without network-state permission, is
            // logged and reported as 0.
            LogUtils.d("ADVUtils", "getConnType: "+ e.getMessage());
            return 0;
        }

    }





    /**
     * 获取 CPU 最大频率（单位 KHZ）
     */
    public static String getMaxCpuFreq() {
        // Returns the text read by readMaxCpuFreq: a kHz figure as a string, or "N/A".
        return readMaxCpuFreq();
    }

    /**
     * 获取 屏幕密度
     *
     * @param context
     * @return
     */
    public static float getScreenDensity(Context context) {
        // The context is not used; density comes from system resources, for example 2.75 for a 440
        // dpi screen (440 / 160).
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * 获取 CPU 数量
     *
     * @return
     */
    public static int getCpuCount() {
        // Counts processors available to the VM, which can be fewer than the physical cores at the
        // moment of the call.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * 总储存空间
     *
     * @return
     */
    public static long getTotalStorage() {
        // Uses the same path choice as getAvailableStorage, but multiplies by the total block
        // count instead of the free blocks.
        String path = "";
        if (TextUtils.isEmpty(path)) {
            path = Environment.getDataDirectory().getAbsolutePath();
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        StatFs statFs = new StatFs(path);
        long blockSize, blockCount;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
        }
        return blockSize * blockCount;
    }


    /**
     * 获取设备名称（android版本低于4.2或读取出错时取蓝牙名称）
     *
     * @param context
     * @return
     */
    public static String getDeviceName(Context context) {
        if (context == null) return null;
        try {
            // On API 17 and above, the Settings.Global "device_name" value is returned as is, even
            // when it is null. The Bluetooth name is used only below API 17 or after an exception.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return Settings.Global.getString(context.getContentResolver(), "device_name");
            }
        } catch (Throwable e) {
            LogUtils.d("ADVUtils", "getDeviceName: " + e.getMessage());
        }
        return getBluetoothName(context);
    }

    /**
     * 获得 系统密度
     *
     * @return
     */
    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * getDeviceName的Hash
     *
     * @param context
     * @return
     */
    public static String getDeviceNameHash(Context context) {
        // Unlike the other hash getters, there is no empty check here, so a null or empty name is
        // passed straight to hash.
        return hash(getDeviceName(context));
    }

    public static AdvRequest.Params getLocationParams() {
        // Type 1 with the coordinates LocationUtils holds at call time; no location lookup is
        // triggered here.
        return new AdvRequest.Params
                .Builder()
                .setType(1)
                .setLongitude(LocationUtils.longitude)
                .setLatitude(LocationUtils.latitude)
                .build();
    }

    /**
     * 获取华为账号版本
     *
     * @param context
     * @return
     */
    public static String getHuaweiAccountVersion(Context context) {
        if (context == null) return null;
        // Looks up the installed version of the fixed package name; null when the package is
        // absent or the context is null.
        String packageName = "com.huawei.hwid";
        try {
            PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    /**
     * 获得 硬件名称
     */
    public static String getHardware() {
        return android.os.Build.HARDWARE;
    }

    /**
     * 获取手机卡国际移动用户识别码
     */
    public static String getImsi(Context context) {
        if (!TextUtils.isEmpty(imsi)) return imsi;
        if (!SdkConfig.isDeviceInfoAllowed()) return "";
        if (context == null) return "";
        // The check order is cache, config, context, then permission. A missing READ_PHONE_STATE
        // returns null rather than "".
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) return null;
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            // The result is cached even if null. Because null fails the isEmpty check, a later
            // call queries again; exceptions, such as a SecurityException on newer releases,
            // return null.
            return imsi = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            LogUtils.d("ADVUtils", "getImsi: " + e.getMessage());
            return null;
        }
    }

    public static String getAndroidId() {
        return DeviceIds.getAndroidId();
    }

    public static String getMeid(Context context) {

        // A null context returns null here, while the other early exits return "".
        if (!TextUtils.isEmpty(meid)) return meid;
        if (!SdkConfig.isDeviceInfoAllowed()) return "";
        if (context == null) return null;
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) return "";
        // Android 10 及以上不读取
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return "";
        }
        try {
            TelephonyManager telephonyManager = getTelephonyManager(context);
            // API 26 to 28 ask each of slots 0 and 1 and keep the smaller non-empty MEID, so the
            // result is the same whichever slot holds it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String meid1 = telephonyManager.getMeid(0);// 双卡系统卡槽0的meid
                String meid2 = telephonyManager.getMeid(1);// 双卡系统卡槽1的meid
                return meid = minNonEmpty(meid1, meid2);
            }

            // Below API 21, only a 14-character device ID is taken, because MEIDs are 14 hex
            // digits and IMEIs are 15.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                String imei = telephonyManager.getDeviceId();
                if (imei != null && imei.length() == 14) {
                    return meid = imei;
                }
                return "";
            }

            // On API 21 to 25, the radio property is tried first; only when it is empty are the
            // slot device IDs queried.
            String meid1 = getSystemProperty("ril.cdma.meid");
            if (TextUtils.isEmpty(meid1)) {
                String imei0 = telephonyManager.getDeviceId();
                String imei1 = "";
                try {
                    Method method = telephonyManager.getClass().getMethod("getDeviceId", int.class);
                    // The slot-indexed getDeviceId is called by reflection for slot 1. If it
                    // fails, imei1 stays "".
                    imei1 = (String) method.invoke(telephonyManager, 1);
                } catch (Exception e) {
                    LogUtils.d("ADVUtils", "getImeiOrMeid:" + e.getMessage());
                }

                // Only 14-character IDs are MEIDs: any other length is blanked out before the
                // minimum is chosen.
                if (imei0 != null && imei0.length() != 14) imei0 = "";
                if (imei1 != null && imei1.length() != 14) imei1 = "";
                return meid = minNonEmpty(imei0, imei1);
            } else {
                // The property may list several MEIDs separated by commas. Two entries give the
                // smaller one, for example "A1,99" gives "99". Otherwise the first element is
                // used, which is the whole string when there is no comma.
                String[] meids = meid1.split(",");
                if (meids.length == 2) {
                    return meid = minNonEmpty(meids[0], meids[1]);
                } else {
                    return meid = meids[0];
                }
            }
        } catch (Exception e) {
            LogUtils.d("ADVUtils", "getMeid: " + e.getMessage());
        }
        // Reached after any exception; "" is returned without being cached.
        return "";
    }


    public static TelephonyManager getTelephonyManager(Context context) {
        // No null check; every caller in this class checks the context first.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }


    /**
     * 获取 当前屏幕方向
     *
     * @param context
     * @return
     */
    public static int getScreenOrientation(Context context) {
        // Maps landscape to 2 and portrait to 1; undefined or square orientations, and a null
        // context, give 0.
        if (context == null) return 0;
        int orientation = 0;
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = 2;
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = 1;
        }
        return orientation;
    }

    /**
     * 获取 Android ID Hash
     *
     * @return
     */
    public static String getAndroidIdHash() {
        // The local variable shadows the static androidId field; the value comes from DeviceIds,
        // not from the getDeviceUuid cache.
        String androidId = getAndroidId();
        if (TextUtils.isEmpty(androidId)) return "";
        return hash(androidId);
    }

    /**
     * 获取 参数包名
     */
    public static String getPackageName(Context context) {
        if (context == null) return "";
        return context.getPackageName();
    }

    /**
     * 获得 手机中的包名列表
     *
     * @return
     */
    public static String[] getInstalledPackages() {
        List<String> list = PackageNames.get();
        // Returns null, not an empty array, when ListUtils reports the list as empty.
        if (ListUtils.isEmpty(list)) return null;
        String[] packages = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            packages[i] = list.get(i);
        }
        return packages;
    }


    /**
     * 获取 屏幕尺寸
     *
     * @param context
     * @return
     */
    public static float getScreenSize(Context context) {
        if (context == null) return 0f;
        // On API 17 and above, the diagonal in inches comes from real pixel size divided by
        // physical dpi on each axis. For example, 1080×2340 at 400 dpi gives √(2.7² + 5.85²) ≈
        // 6.44. Below 17 it returns xdpi itself.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point point = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            double screenWidth = Math.pow(point.x / metrics.xdpi, 2);
            double screenHeight = Math.pow(point.y / metrics.ydpi, 2);
            return (float) Math.sqrt(screenWidth + screenHeight);
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return metrics.xdpi;
        }
    }

    /**
     * 获取 渠道号
     *
     * @return
     */
    public static String getChannel() {
        return SdkConfig.getChannel();
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public static int getScreenHeight(Context context) {

        if (context == null) return 0;
        String height = null;
        // On API 17 and above, getRealSize includes system bar areas; the older DisplayMetrics
        // path can report a smaller usable height. The String round trip yields the same int.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point point = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
            height = String.valueOf(point.y);
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            height = String.valueOf(metrics.heightPixels);
        }
        return Integer.valueOf(height);
    }

    public static String getPlaceholder() {
        return "";
    }

    public static int getScreenWidth(Context context) {
        if (context == null) return 0;
        String width = null;
        // Mirrors getScreenHeight using the x axis: real width from API 17, otherwise widthPixels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point point = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
            width = String.valueOf(point.x);
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = String.valueOf(metrics.widthPixels);
        }
        return Integer.valueOf(width);
    }


    /**
     * 获取 设备唯一标识码
     */
    public static String getDeviceUuid() {
        // Caches the DeviceUuid result in the androidId field; the gate used is the network-info
        // flag, not the device-info flag.
        if (!TextUtils.isEmpty(androidId)) return androidId;
        if (!SdkConfig.isNetworkInfoAllowed()) return "";
        return androidId = DeviceUuid.get(ContextUtils.getContext());
    }

    /**
     * 获得 语言
     *
     * @return
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取 WIFI SSID
     *
     * @param context
     * @return
     */
    public static String getSsid(Context context){
        // The cache is checked before the WiFi gate, so a stored SSID keeps being returned even if
        // the gate later closes.
        if (!TextUtils.isEmpty(ssid)) return ssid;

        if (!SdkConfig.isWifiInfoAllowed()) return "";

        if (context == null) return "";
        try{
            // Uses the application context to obtain the WifiManager.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();    //获取当前wifi
            String ssid = wifiInfo.getSSID();
            if (ssid != null){
                // The platform wraps UTF-8 SSIDs in double quotes; they are stripped, so
                // "\"Office\"" becomes Office. Any placeholder string the platform returns is
                // cached like a real SSID.
                ssid = ssid.replace("\"","");
            }
            ADVDeviceUtils.ssid = ssid;
            return ssid;
        }catch (Exception e){
            return "";
        }
    }

    /**
     * 获取 偏移时区（/ 1000）
     */
    public static int getTimezoneOffset() {
        // The raw offset ignores daylight saving; for example, UTC+8 gives 28,800,000 ms / 1000 =
        // 28,800 seconds.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    /**
     * 获取 Timezone ID
     */
    public static String getTimezoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 获取 设备序列号
     */
    public static String getSerialNumber() {
        return DeviceIds.getSerialNumber();
    }

    /**
     * 获取 设备序列号 Hash
     *
     * @return
     */
    public static String getSerialNumberHash() {
        // Hashes the DeviceIds serial, which is separate from the getDeviceSerial cache; an empty
        // serial gives "".
        String id = getSerialNumber();
        if (TextUtils.isEmpty(id)) return "";
        return hash(id);
    }

    /**
     * 获取 设备制造商厂商名
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }



    public static String readMaxCpuFreq() {
        String result;
        try {
            // Runs cat as a child process to read cpu0's maximum frequency file, whose content is
            // a kHz figure such as 2841600.
            String[] cmd = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            ProcessBuilder cpuInfoBuilder = new ProcessBuilder(cmd);
            InputStream cpuInfoIn = cpuInfoBuilder.start().getInputStream();
            byte[] buf = new byte[24];
            result = "";
            // Reads the output in 24-byte chunks, appending each as a String built from the whole
            // buffer.
            while (cpuInfoIn.read(buf) != -1) {
                result += new String(buf);
            }
            cpuInfoIn.close();
        } catch (IOException ex) {
            LogUtils.d("ADVUtils", "getMaxCpuFreq: " + ex.getMessage());
            // Any IOException, for example when the process cannot start, makes the result the
            // literal "N/A"; the trim below then removes the trailing newline and padding.
            result = "N/A";
        }
        return result.trim();
    }

}
