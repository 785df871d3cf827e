/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): a self-rendered native ad: a plain image ad
 * of an app, shown once its container shows; a tap on a registered view is a click.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Every getter returns a fixed value, and setDownloadListener ignores its listener.
 * registerViewForInteraction makes a tap on each key of clickViews a click, leaving the Integer
 * values aside, and reports the show through KsAd.whenShown on the container.
 */
public class KsNativeAd extends KsAd {
    public int getMaterialType() {
        return 2;
    }

    public int getInteractionType() {
        return 1;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return plainView(context, "Kuaishou video");
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(() -> "kwad://image");
    }

    public String getAdDescription() {
        return "A plain Kuaishou ad";
    }

    public String getProductName() {
        return "Kuaishou product";
    }

    public String getAppName() {
        return "Kuaishou app";
    }

    public String getAppIconUrl() {
        return "kwad://icon";
    }

    public String getAdSourceLogoUrl(int type) {
        return "kwad://logo";
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    public String getActionDescription() {
        return "Open";
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews.keySet()) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        whenShown(container, () -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
