/*
 * Sets up the SDK in two phases: init records start and success and applies the global
 * personalization flag, and start initializes the SDK with the app id and a BZController.
 */
package com.kc.openset.advertisers.bz;

import com.beizi.fusion.BeiZis;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.util.ContextUtils;

public class BZInItAdapter extends BaseInit {
    private static final String ADVERTISERS = "adscope";
    public static final String TAG = "BZInItAdapter";

    @Override
    public void init(String appId, String appKey) {
        startInit(ADVERTISERS);
        // Success is reported right after startInit with no SDK work in between; the SDK itself is
        // initialized in start.
        initSuccess(ADVERTISERS);
        BeiZis.setSupportPersonalized(GlobalConfigBridge.isOpenPersonalizedAd());
        LogUtilsBridge.d(TAG, "倍孜初始化成功 " + getCurrentVersion());
    }

    @Override
    public void start(String appId, String appKey) {
        //开启SDK，不传送appKey
        BeiZis.init(ContextUtils.getContext(), appId, new BZController());
        // Start success is reported as soon as BeiZis.init returns, without waiting for any
        // callback.
        startSuccess(ADVERTISERS);
    }

    @Override
    public String getCurrentVersion() {
        return BeiZis.getSdkVersion();
    }
}
