/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.ad.ad.feed;

import com.alimm.tanx.core.ad.view.TanxAdView;

public interface ITanxFeedInteractionListener {
    void onAdShow(ITanxFeedAd ad);

    void onAdClicked(TanxAdView view, ITanxFeedAd ad);

    void onAdDislike();

    void onAdClose();
}
