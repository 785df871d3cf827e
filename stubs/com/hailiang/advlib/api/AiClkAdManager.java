/*
 * Stand-in for the Hailiang (QuMeng) ad SDK's entry point (com.hailiang.advlib, not served): no ad
 * service here; a request answers through its listener with a plain ad, or fails when the slot id
 * is blank.
 */
package com.hailiang.advlib.api;

import android.content.Context;
import android.text.TextUtils;

import com.hailiang.advlib.core.IMultiAdObject;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.hailiang.advlib.core.QMCustomControl;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private QMCustomControl customControl;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, QMCustomControl customControl) {
        this.customControl = customControl;
    }

    public String getSdkVersion() {
        return "3.466.10.432";
    }

    public IMultiAdRequest createAdRequest() {
        return param -> {
            if (TextUtils.isEmpty(param.getAdslotID())) {
                param.getAdLoadListener().onAdFailed("-1001 adslot id is empty");
            } else {
                param.getAdLoadListener().onADLoaded(new IMultiAdObject(param.getAdType()));
            }
        };
    }
}
