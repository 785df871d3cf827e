/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): a draw (full-screen feed) ad; its view
 * shows and starts its video, and a tap on it is a click.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends KsAd {
    private AdInteractionListener listener;

    public View getDrawView(Context context) {
        View view = plainView(context, "Kuaishou draw");
        view.setOnClickListener(v -> listener.onAdClicked());
        whenShown(view, () -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
        });
        return view;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayError();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();
    }
}
