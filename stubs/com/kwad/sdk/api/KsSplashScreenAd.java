/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): a splash ad; its view shows, and a tap on it
 * is a click.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd extends KsAd {
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = plainView(context, "Kuaishou splash");
        view.setOnClickListener(v -> listener.onAdClicked());
        whenShown(view, listener::onAdShowStart);
        return view;
    }

    public Object getMediaExtraInfo() {
        return "{}";
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
