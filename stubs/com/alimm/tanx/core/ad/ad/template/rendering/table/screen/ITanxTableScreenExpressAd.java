/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.ad.ad.template.rendering.table.screen;

import android.app.Activity;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;

public interface ITanxTableScreenExpressAd extends ITanxAd {
    void showAd(Activity activity);

    void setOnTableScreenAdListener(OnTableScreenAdListener listener);

    interface OnTableScreenAdListener {
        void onAdShow(ITanxAd ad);

        void onError(TanxError error);

        void onAdClicked(TanxAdView view, ITanxAd ad);

        void onAdShake();

        void onAdClose();
    }
}
