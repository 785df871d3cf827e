/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.ui;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.ui.ad.ITanxSdkManager;

public class TanxSdk {
    public static ITanxSdkManager getSDKManager() {
        return TanxCoreSdk::createLoader;
    }
}
