/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.ad;

import com.alimm.tanx.core.ad.bean.BidInfo;

public interface ITanxAd extends ITanxAdBidding {
    BidInfo getBidInfo();

    String getRequestId();
}
