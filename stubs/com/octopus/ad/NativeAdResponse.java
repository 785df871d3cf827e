/* Stand-in for the Octopus ad SDK (com.octopus.ad, not served): see OctopusAd. */
package com.octopus.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.model.ComplianceInfo;

import java.util.Collections;
import java.util.List;

/**
 * Every getter returns a fixed value, with image, icon and logo URLs on the loopback address, and
 * destroy does nothing. Both bind methods make taps into clicks and post the exposure to the main
 * looper.
 */
public class NativeAdResponse {
    public String getTitle() {
        return "Octopus ad";
    }

    public String getDescription() {
        return "A plain Octopus ad";
    }

    public String getButtonText() {
        return "Open";
    }

    public String getImageUrl() {
        return "http://127.0.0.1/octopus/image.png";
    }

    public String getIconUrl() {
        return "http://127.0.0.1/octopus/icon.png";
    }

    public List<String> getImageUrls() {
        return Collections.singletonList(getImageUrl());
    }

    public int getInteractionType() {
        return 1;
    }

    public ComplianceInfo getComplianceInfo() {
        return new ComplianceInfo();
    }

    public String getLogoUrl() {
        return "http://127.0.0.1/octopus/logo.png";
    }

    public boolean isVideo() {
        return false;
    }

    public int getMaterialType() {
        return 1;
    }

    public View getVideoView(Context context) {
        return OctopusAd.plainView(context, "Octopus video");
    }

    /** Template: the SDK renders into the container. */
    public void bindView(ViewGroup container, NativeAdEventListener listener) {
        View view = OctopusAd.plainView(container.getContext(), getTitle());
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        // Posting means onADExposed fires in a later main-thread task, after bindView has
        // returned, not inside it.
        OctopusAd.post(listener::onADExposed);
    }

    /** Self-rendered: the app's views become the click and close targets. */
    public void bindUnifiedView(ViewGroup container, List<View> clickViews, List<View> closeViews,
                                NativeAdEventListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        for (View view : closeViews) {
            if (view != null) view.setOnClickListener(v -> listener.onAdClose());
        }
        OctopusAd.post(listener::onADExposed);
    }

    public void destroy() {
    }
}
