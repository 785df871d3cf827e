/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.ad.ad.feed;

import android.view.View;

import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;

public interface ITanxFeedVideoAdListener {
    void onError(TanxError error);

    View onCustomPlayIcon();

    View onCustomLoadingIcon();

    void onVideoLoad(ITanxFeedAd ad);

    void onVideoAdStartPlay(ITanxFeedAd ad);

    void onVideoAdPaused(ITanxFeedAd ad);

    void onVideoComplete();

    void onProgressUpdate(long current, long duration);

    void onVideoError(TanxPlayerError error);
}
