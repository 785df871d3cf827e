/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a self-rendered feed ad with
 * plain material (a title, a text, one image); registering its views reports the exposure, and a
 * tap on a click view is a click.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NativeResponse extends AdBase {
    public enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    public NativeResponse(String posId) {
        super(posId);
    }

    /**
     * Always true here; the real SDK reports false once the ad has expired.
     */
    public boolean isAdAvailable(Context context) {
        return true;
    }

    /**
     * Exposure is posted at once after registering, unlike the real SDK, which reports it when the
     * ad view is actually shown on screen.
     */
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (container == null) {
            return;
        }
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            for (View view : views) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        new Handler(Looper.getMainLooper()).post(listener::onADExposed);
    }

    public void dislikeClick(DislikeEvent event) {
    }

    public List<DislikeEvent> getDislikeList() {
        return Arrays.asList(new DislikeEvent("不感兴趣"), new DislikeEvent("重复出现"));
    }

    public int getDownloadStatus() {
        return -1;
    }

    public String getTitle() {
        return "百度信息流广告";
    }

    public String getDesc() {
        return "百度广告的描述";
    }

    public String getImageUrl() {
        return "bd-image";
    }

    public String getVideoUrl() {
        return null;
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public String getBaiduLogoUrl() {
        return "bd-logo";
    }

    public String getAdLogoUrl() {
        return "bd-ad-logo";
    }

    public String getIconUrl() {
        return "bd-icon";
    }

    public String getActButtonString() {
        return "";
    }

    /** 1: a web page, 2: an app download. */
    public int getAdActionType() {
        return 1;
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    public String getBrandName() {
        return "百度";
    }

    public String getPublisher() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public Object getMarketingPendant() {
        return null;
    }

    public void unionLogoClick() {
    }

    public void permissionClick() {
    }

    public void privacyClick() {
    }

    public void functionClick() {
    }
}
