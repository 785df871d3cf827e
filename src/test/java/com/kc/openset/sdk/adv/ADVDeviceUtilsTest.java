/*
 * Checks how ADVDeviceUtils reads device facts on Robolectric's device. It covers network type by
 * connection and mobile generation, carrier type by SIM operator code, and screen size, density
 * and orientation. It also covers the SdkConfig switches that gate device, network and Wi-Fi data.
 * ADVDeviceUtils keeps values in static fields, so reset() clears them and reopens every switch
 * before each test. Tests zero a cached field before a read they want fresh. Shadows of the system
 * services supply each case's input.
 */
package com.kc.openset.sdk.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.kc.openset.config.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** The device rules of ADVDeviceUtils, on Robolectric's device. */
@RunWith(RobolectricTestRunner.class)
public class ADVDeviceUtilsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Zeroed and emptied so values read by an earlier test do not carry over.
        ADVDeviceUtils.networkType = 0;
        ADVDeviceUtils.simType = 0;
        ADVDeviceUtils.ssid = "";
        ADVDeviceUtils.imsi = "";
        ADVDeviceUtils.androidId = "";
        SdkConfig.deviceInfoAllowed = true;
        SdkConfig.networkInfoAllowed = true;
        SdkConfig.wifiInfoAllowed = true;
    }

    /**
     * Builds a connected NetworkInfo of the given type and subtype and makes it the active network
     * before reading.
     */
    private int networkType(int type, int subtype, String subtypeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
        // The subtype name can only be set through the hidden setSubtype, hence the reflection; it
        // is skipped when no name is given.
        if (subtypeName != null) {
            ReflectionHelpers.callInstanceMethod(info, "setSubtype",
                    ReflectionHelpers.ClassParameter.from(int.class, subtype),
                    ReflectionHelpers.ClassParameter.from(String.class, subtypeName));
        }
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        // The cached type is zeroed so the read below reflects the info just set.
        ADVDeviceUtils.networkType = 0;
        return ADVDeviceUtils.getNetworkType(context);
    }

    @Test
    public void networkTypeByConnectionAndGeneration() {
        // Wi-Fi gives 1; mobile gives 2 for EDGE, 3 for UMTS, 4 for LTE and 5 for NR.
        assertEquals(1, networkType(ConnectivityManager.TYPE_WIFI, 0, null));
        assertEquals(2, networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, null));
        assertEquals(3, networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, null));
        assertEquals(4, networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, null));
        assertEquals(5, networkType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, null));
        // an unlisted subtype is 3G only by its name
        assertEquals(3, networkType(ConnectivityManager.TYPE_MOBILE, 99, "WCDMA"));
        // An unlisted subtype with any other name gives 0, and so does a Bluetooth connection.
        assertEquals(0, networkType(ConnectivityManager.TYPE_MOBILE, 99, "other"));
        assertEquals(0, networkType(ConnectivityManager.TYPE_BLUETOOTH, 0, null));
        // the network is asked each time: a move from Wi-Fi to 4G, then offline, is seen
        networkType(ConnectivityManager.TYPE_WIFI, 0, null);
        // Unlike the helper, the cache is not zeroed here, so 4 shows the type is read again after
        // the Wi-Fi result.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE,
                true, NetworkInfo.State.CONNECTED));
        assertEquals(4, ADVDeviceUtils.getNetworkType(context));
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network the type drops back to 0.
        assertEquals(0, ADVDeviceUtils.getNetworkType(context));
    }

    @Test
    public void carrierTypeBySimOperator() {
        // Operator codes paired by index with types: 46000 and 46020 give 1, 46001 and 46009 give
        // 3, 46003 and 46011 give 2, 46015 gives 4, 31026 gives 0.
        String[] operators = {"46000", "46020", "46001", "46009", "46003", "46011", "46015", "31026"};
        int[] types = {1, 1, 3, 3, 2, 2, 4, 0};
        for (int i = 0; i < operators.length; i++) {
            shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperator(operators[i]);
            // The cached carrier is zeroed before each read.
            ADVDeviceUtils.simType = 0;
            assertEquals(operators[i], types[i], ADVDeviceUtils.getSimOperatorType(context));
        }
        // a known carrier is kept, an unknown one asked again
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperator("46000");
        // Caches 1 from 46000; after the SIM changes to 31026 the call below still returns 1.
        ADVDeviceUtils.simType = 0;
        ADVDeviceUtils.getSimOperatorType(context);
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperator("31026");
        assertEquals(1, ADVDeviceUtils.getSimOperatorType(context));
    }

    /**
     * The qualifiers give 360 x 640 dp at xxhdpi, a density of 3 and 480 dpi, so 1080 x 1920
     * pixels.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
    public void screenValues() {
        assertEquals(1080, ADVDeviceUtils.getScreenWidth(context));
        assertEquals(1920, ADVDeviceUtils.getScreenHeight(context));
        assertEquals(3.0f, ADVDeviceUtils.getScreenDensity(context), 0.001f);
        assertEquals(480, ADVDeviceUtils.getDensityDpi());
        // the diagonal in inches: 1080 x 1920 px at 480 dpi
        assertEquals(Math.hypot(1080 / 480.0, 1920 / 480.0), ADVDeviceUtils.getScreenSize(context), 0.01);
        // Portrait gives 1; adding the land qualifier switches the same call to 2.
        assertEquals(1, ADVDeviceUtils.getScreenOrientation(context));
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(2, ADVDeviceUtils.getScreenOrientation(context));
        // A null context gives a width of 0.
        assertEquals(0, ADVDeviceUtils.getScreenWidth(null));
    }

    @Test
    public void permissionGatesOfSdkConfig() {
        // Every source is filled with data so that empty results below come from the switches
        // alone.
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperator("46000");
        shadowOf(context.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // With all three switches off, each gated read returns 0 or an empty string.
        SdkConfig.deviceInfoAllowed = false;
        SdkConfig.networkInfoAllowed = false;
        SdkConfig.wifiInfoAllowed = false;
        assertEquals(0, ADVDeviceUtils.getSimOperatorType(context));
        assertEquals("", ADVDeviceUtils.getImsi(context));
        assertEquals("", ADVDeviceUtils.getMeid(context));
        assertEquals("", ADVDeviceUtils.getDeviceSerial());
        assertEquals(0, ADVDeviceUtils.getNetworkType(context));
        assertEquals("", ADVDeviceUtils.getDeviceUuid());
        assertEquals("", ADVDeviceUtils.getSsid(context));

        SdkConfig.deviceInfoAllowed = true;
        SdkConfig.networkInfoAllowed = true;
        SdkConfig.wifiInfoAllowed = true;
        // The 0 read while gated was not kept: the same call now reads 46000 as 1.
        assertEquals(1, ADVDeviceUtils.getSimOperatorType(context));
        assertEquals(1, ADVDeviceUtils.getNetworkType(context));
        assertEquals("home", ADVDeviceUtils.getSsid(context));
        // the subscriber id also needs the phone-state permission
        assertNull(ADVDeviceUtils.getImsi(context));
        // Granting READ_PHONE_STATE is the only change between the null and the returned
        // subscriber id.
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("460001234567890", ADVDeviceUtils.getImsi(context));
    }
}
