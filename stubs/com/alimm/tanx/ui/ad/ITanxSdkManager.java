/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.ui.ad;

import android.content.Context;

import com.alimm.tanx.core.ad.listener.ITanxAdLoader;

public interface ITanxSdkManager {
    ITanxAdLoader createAdLoader(Context context);
}
