/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): requests feed ads: one
 * self-rendered or template ad per request, or the no-ad answer for a blank position id.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String posId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg, NativeResponse response);

        void onNoAd(int code, String msg, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String msg, ExpressResponse response);

        void onNoAd(int code, String msg, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void setAppSid(String appSid) {
    }

    /**
     * Answers on the main thread with exactly one ad and no network request, unlike the real SDK,
     * which fetches its ads from its servers; setAppSid and the request parameters are ignored.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNativeFail(AdBase.NO_AD, "no ad", null);
            } else {
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(posId)));
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNativeFail(AdBase.NO_AD, "no ad", null);
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, posId)));
            }
        });
    }
}
