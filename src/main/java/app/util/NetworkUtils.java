/*
 * Connectivity and byte-count helpers. getNetworkType asks ConnectivityManager for the Wi-Fi and
 * mobile states and reduces them to 0, 1 or 2. isNetworkAvailable treats 0 and 1 as connected.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;

import java.text.DecimalFormat;

public class NetworkUtils {
    /**
     * 格式化比特数
     */
    public static String formatBytes(long bytes) {
        String retStr = "";
        // 大于1GB  
        DecimalFormat df = new DecimalFormat("#.00");
        // 1024 * 1024 * 1024 is 1073741824, which still fits in int, so the thresholds do not
        // overflow.
        if (bytes >= 1024 * 1024 * 1024) {
            double f = (double) bytes / (1024 * 1024 * 1024);
            retStr += df.format(f) + "G";
        }
        // 大于1MB 小于1GB  
        else if (bytes >= 1024 * 1024) {
            double f = (double) bytes / (1024 * 1024);
            retStr += df.format(f) + "M";
        }
        // 大于1KB 小于1MB  
        else if (bytes >= 1024) {
            double f = (double) bytes / 1024;
            retStr += df.format(f) + "K";
        }
        // 小于1KB  
        else {
            retStr += df.format((double) bytes) + "B";
        }
        return retStr;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Counts 0 (Wi-Fi) and 1 (mobile) as available, including the connecting state; only 2
        // means none.
        return  getNetworkType(context) < 2;
    }
    /**
     * 判断网络状态是否可用
     *
     * @return 0 wifi
     * 1 蜂窝网络，2 无网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        State mobileState = null;
        try {
            // getNetworkInfo can return null, for example on a device without that radio. The
            // resulting exception is caught and the state stays null, which matches neither check
            // below.
            mobileState = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        } catch (Exception e) {
            //ignore
        }
        State wifiState = null;
        try {
            wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        } catch (Exception e) {
            //ignore
        }

        // Wi-Fi is checked first, so a device with both links reports 0.
        if (wifiState == State.CONNECTED || wifiState == State.CONNECTING) {
            return 0;
        }
        if (mobileState == State.CONNECTED || mobileState == State.CONNECTING) {
            return 1;
        }
        return 2;
    }
}
