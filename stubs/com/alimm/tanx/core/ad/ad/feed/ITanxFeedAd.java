/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.ad.ad.feed;

import android.content.Context;
import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.view.TanxAdView;

import java.util.List;

public interface ITanxFeedAd extends ITanxAd {
    int getAdType();

    ITanxVideoView getITanxVideoView(Context context);

    void bindFeedAdView(TanxAdView adView, List<View> clickViews, View closeView, ITanxFeedInteractionListener listener);

    void destroy();
}
