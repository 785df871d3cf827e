/*
 * Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): no ad service here. A load
 * answers through its listener with one plain ad (a plain view, a plain price), or an error when
 * the slot's pid is blank; bid results come straight back to their listener.
 */
package com.alimm.tanx.core;

import android.content.Context;
import android.text.TextUtils;

import com.alimm.tanx.core.ad.ITanxAdBidding;
import com.alimm.tanx.core.ad.ITanxCoreManager;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.table.screen.ITanxTableScreenExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.Collections;
import java.util.List;

public class TanxCoreSdk {
    public static ITanxCoreManager getSDKManager() {
        return TanxCoreSdk::createLoader;
    }

    public static ITanxAdLoader createLoader(Context context) {
        return new ITanxAdLoader() {
            @Override
            public void loadSplashAd(TanxAdSlot adSlot, OnAdLoadListener<ITanxSplashExpressAd> listener) {
                answer(adSlot, listener);
            }

            @Override
            public void loadTableScreenAd(TanxAdSlot adSlot, OnAdLoadListener<ITanxTableScreenExpressAd> listener) {
                answer(adSlot, listener);
            }

            @Override
            public void loadFeedAd(TanxAdSlot adSlot, OnAdLoadListener<ITanxFeedExpressAd> listener) {
                answer(adSlot, listener);
            }

            @Override
            public <T> void request(TanxAdSlot adSlot, ITanxRequestListener<T> listener) {
                answer(adSlot, new OnAdLoadListener<T>() {
                    @Override
                    public void onError(TanxError error) {
                        listener.onError(error);
                    }

                    @Override
                    public void onLoaded(List<T> ads) {
                        listener.onSuccess(ads);
                    }

                    @Override
                    public void onTimeOut() {
                        listener.onTimeOut();
                    }
                });
            }

            @Override
            public <T extends ITanxAdBidding> void biddingResult(List<T> ads, OnBiddingListener<T> listener) {
                listener.onResult(ads);
            }

            @Override
            public void destroy() {
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> void answer(TanxAdSlot adSlot, ITanxAdLoader.OnAdLoadListener<T> listener) {
        if (TextUtils.isEmpty(adSlot.getPid())) {
            listener.onError(new TanxError(-1, "pid is empty"));
        } else {
            listener.onLoaded((List<T>) Collections.singletonList(new PlainTanxAd()));
        }
    }
}
