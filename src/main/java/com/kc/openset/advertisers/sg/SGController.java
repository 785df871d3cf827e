package com.kc.openset.advertisers.sg;

import com.sigmob.windad.WindCustomController;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;

/**
 * Supplies the Sigmob SDK's device-identifier and permission decisions, each answered by the
 * global configuration.
 */
public class SGController extends WindCustomController {

    @Override
    public boolean isCanUseLocation() {
        // Each answer is read from the global configuration on every call, so a change there
        // applies to the SDK's next query.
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
