/*
 * Stand-in for the Tanx SDK's ads (see TanxCoreSdk): one plain ad of every kind. A shown ad reports
 * its exposure, a tap a click; a full-screen ad ends (close) once the main looper runs.
 */
package com.alimm.tanx.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedVideoAdListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxVideoView;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.table.screen.ITanxTableScreenExpressAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;

import java.util.List;
import java.util.UUID;

class PlainTanxAd implements ITanxSplashExpressAd, ITanxTableScreenExpressAd, ITanxFeedExpressAd, ITanxFeedAd {
    private final BidInfo bidInfo = new BidInfo();
    private final String requestId = UUID.randomUUID().toString();
    private TanxBiddingInfo biddingInfo = new TanxBiddingInfo();
    private OnSplashAdListener splashListener;
    private OnTableScreenAdListener tableScreenListener;
    private OnFeedAdListener feedListener;

    @Override
    public TanxBiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    @Override
    public void setBiddingResult(TanxBiddingInfo info) {
        biddingInfo = info;
    }

    @Override
    public BidInfo getBidInfo() {
        return bidInfo;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void setOnSplashAdListener(OnSplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public void setOnTableScreenAdListener(OnTableScreenAdListener listener) {
        tableScreenListener = listener;
    }

    @Override
    public void setOnFeedAdListener(OnFeedAdListener listener) {
        feedListener = listener;
    }

    /** The splash or the feed template, whichever listener is set. */
    @Override
    public View getAdView(Context context) {
        OnSplashAdListener splash = splashListener;
        OnFeedAdListener feed = feedListener;
        TanxAdView view = plainView(context, splash != null ? "Tanx splash" : "Tanx feed");
        if (splash != null) {
            view.setOnClickListener(v -> splash.onAdClicked());
            splash.onAdRender(this);
            post(splash::onAdShow);
            post(splash::onAdFinish);
        } else if (feed != null) {
            view.setOnClickListener(v -> feed.onClick(this));
            post(() -> feed.onAdShow(this));
        }
        return view;
    }

    @Override
    public void showAd(Activity activity) {
        OnTableScreenAdListener listener = tableScreenListener;
        TanxAdView view = plainView(activity, "Tanx interstitial");
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> listener.onAdClicked(view, this));
        listener.onAdShow(this);
        post(listener::onAdClose);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public ITanxVideoView getITanxVideoView(Context context) {
        return new ITanxVideoView() {
            @Override
            public View getVideoAdView(ITanxFeedVideoAdListener listener) {
                return plainView(context, "Tanx video");
            }

            @Override
            public void destroy() {
            }
        };
    }

    @Override
    public void bindFeedAdView(TanxAdView adView, List<View> clickViews, View closeView,
                               ITanxFeedInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(adView, this));
        }
        if (closeView != null) {
            closeView.setOnClickListener(v -> listener.onAdClose());
        }
        post(() -> listener.onAdShow(this));
    }

    @Override
    public void destroy() {
    }

    private static TanxAdView plainView(Context context, String text) {
        TanxAdView view = new TanxAdView(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        view.addView(textView);
        return view;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
