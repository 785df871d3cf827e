/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): a template feed ad; it renders at once, its
 * view shows, and a tap on it is a click.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd extends KsAd {
    private View view;
    private AdInteractionListener listener;

    public View getFeedView(Context context) {
        if (view == null) {
            view = plainView(context, "Kuaishou feed");
            view.setOnClickListener(v -> listener.onAdClicked());
            whenShown(view, () -> listener.onAdShow());
        }
        return view;
    }

    public void render(AdRenderListener renderListener) {
        renderListener.onAdRenderSuccess(view);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
