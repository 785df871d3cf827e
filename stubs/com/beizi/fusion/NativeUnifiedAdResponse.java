/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): a self-rendered native ad
 * with plain material (a title, a text, one image) and the SDK's container; registering the click
 * views reports the exposure, and a tap on one is a click.
 */
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAdResponse {
    private final NativeUnifiedAdListener listener;
    private final FrameLayout container;

    NativeUnifiedAdResponse(Context context, NativeUnifiedAdListener listener) {
        this.listener = listener;
        container = new FrameLayout(context);
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getImageUrl() {
        return "bz-image";
    }

    public int getECPM() {
        return 300;
    }

    /** The url of the action button's image. */
    public String getActionText() {
        return "bz-action";
    }

    public String getDescription() {
        return "倍孜广告的描述";
    }

    public boolean isVideo() {
        return false;
    }

    public String getTitle() {
        return "倍孜信息流广告";
    }

    public String getIconUrl() {
        return "bz-icon";
    }

    public int getMaterialType() {
        return 1;
    }

    public ViewGroup getViewContainer() {
        return container;
    }

    public View getVideoView() {
        return null;
    }

    public void registerViewForInteraction(List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        new Handler(Looper.getMainLooper()).post(listener::onAdShown);
    }
}
