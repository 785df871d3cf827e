package com.kc.openset.advertisers.bz;

import com.beizi.fusion.BeiZiCustomController;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;

/**
 * Supplies the BeiZi SDK's device-identifier and permission decisions, each answered by the
 * global configuration.
 */
public class BZController extends BeiZiCustomController {

    /**
     * Nothing is cached here; every answer is read from GlobalConfigBridge at the moment the SDK
     * asks.
     */
    @Override
    public boolean isCanUseLocation() {
        return GlobalConfigBridge.canReadLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return GlobalConfigBridge.canUsePhoneState();
    }

    @Override
    public boolean isCanUseOaid() {
        return GlobalConfigBridge.canUseOaid();
    }

    @Override
    public String getOaid() {
        return GlobalConfigBridge.getOAID();
    }
}
