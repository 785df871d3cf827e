/*
 * Answers the KsAdSDK's privacy and device-data queries by passing every getter and permission
 * check to GlobalConfigBridge, so the host app's global settings decide what the SDK may read. The
 * class keeps no state of its own. Each call reads the bridge afresh, so a change made there
 * applies to the SDK's next query.
 */
package com.kc.openset.advertisers.ks;

import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public class KsController extends KsCustomController {

    public static final String TAG = "KsController";

    @Override
    public String getImei() {
        return GlobalConfigBridge.getIMEI();
    }

    @Override
    public String getOaid() {
        return GlobalConfigBridge.getOAID();
    }

    @Override
    public boolean canReadLocation() {
        return GlobalConfigBridge.canReadLocation();
    }

    @Override
    public List<String> getInstalledPackages() {
        return GlobalConfigBridge.getAppPackageInfoList();
    }

    @Override
    public boolean canUseMacAddress() {
        return GlobalConfigBridge.canUseMacAddress();
    }

    @Override
    public String getMacAddress() {
        // This getter does not consult canUseMacAddress itself; it returns whatever
        // GlobalConfigBridge.getMac gives.
        return GlobalConfigBridge.getMac();
    }

    @Override
    public boolean canUsePhoneState() {
        return GlobalConfigBridge.canUsePhoneState();
    }

    @Override
    public boolean canReadInstalledPackages() {
        return GlobalConfigBridge.canReadInstalledPackages();
    }

    @Override
    public boolean canUseNetworkState() {
        return GlobalConfigBridge.canUseNetworkState();
    }

    @Override
    public boolean canUseOaid() {
        return GlobalConfigBridge.canUseOaid();
    }

    @Override
    public boolean canUseStoragePermission() {
        return GlobalConfigBridge.canUseStoragePermission();
    }

    @Override
    public String getAndroidId() {
        return GlobalConfigBridge.getAndroidId();
    }
}
