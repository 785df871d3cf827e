/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.ad;

import android.content.Context;

import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;

public interface ITanxCoreManager {
    ITanxRequestLoader createRequestLoader(Context context);
}
