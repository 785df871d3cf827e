/*
 * Wraps a KsAdSDK content page, a feed of videos and ads, as a bridge that the base class can load
 * and host. loadVideoContent builds a scene from the position id and asks the SDK load manager for
 * the page. It then attaches one video listener and hands the page's fragment to doAdLoadSuccess.
 * Any exception along the way becomes doAdLoadFailed with code 70015. Each playback callback
 * stores the item id in mParentAdId, so getParentAdId returns the id of the item with the latest
 * event, and then forwards a VideoContentItemBridge to the matching doVideo method.
 */
package com.kc.openset.advertisers.ks;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.ad.base.bridge.video.BaseVideoContentBridge;
import com.kc.openset.ad.base.bridge.video.VideoContentItemBridge;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class KSVideoContentRecommendAdapter extends BaseVideoContentBridge {
    public static final String TAG = "KSVideoContentRecommendAdapter";
    public static final String ADVERTISERS = "Hobonn";
    public static final String FRONT = "KS";
    /**
     * Set by loadVideoContent and cleared by destroy. onBackPress checks it for null, so a back
     * press before load or after destroy returns false.
     */
    public KsContentPage mKsContentPage;
    /**
     * Null until the first playback callback. After that it holds the id of the item that most
     * recently started, paused, resumed, completed or failed.
     */
    public String mParentAdId;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getParentAdId() {
        return mParentAdId;
    }

    @Override
    public int getPrice() {
        // A fixed price of 0; this bridge reads no price from the SDK.
        return 0;
    }

    @Override
    public void destroy() {
        // Only the reference is released; the listener set on the page is not removed here.
        mKsContentPage = null;
    }

    @Override
    public void loadVideoContent() {
        try {
            // Long.parseLong throws for a null or non-numeric position id such as "abc". The catch
            // below reports that as code 70015, and no SDK request is made.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPosId())).build();
            // If the SDK hands back a null page, bindVideoListener throws a NullPointerException,
            // and the catch turns it into a load failure instead of a success.
            mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
            // The listener is bound before the fragment is handed out, so playback events raised
            // once the host shows the fragment already have a receiver.
            bindVideoListener(mKsContentPage);
            doAdLoadSuccess(mKsContentPage.getFragment());
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e.toString());
        }
    }

    @Override
    public boolean onBackPress() {
        // The short-circuit keeps the SDK call off a null page; true means the page consumed the
        // back press itself.
        return mKsContentPage != null && mKsContentPage.onBackPressed();
    }


    private void bindVideoListener(KsContentPage contentPage) {
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                // materialType 2 is the value this adapter treats as an ad, and the same test
                // feeds setAd below.
                LogUtilsBridge.writeD(TAG, "onVideoPlayPaused => " + "视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position);
                // Stored before the bridge call, so getParentAdId already returns this item's id
                // while doVideoPaused runs.
                mParentAdId = contentItem.id;
                VideoContentItemBridge itemInfo = new VideoContentItemBridge();
                itemInfo.setAd(contentItem.materialType == 2);
                itemInfo.setId(contentItem.id);
                itemInfo.setPosition(contentItem.position);
                doVideoPaused(itemInfo);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                LogUtilsBridge.writeD(TAG, "onVideoPlayResume => " + "视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position);
                mParentAdId = contentItem.id;
                VideoContentItemBridge itemInfo = new VideoContentItemBridge();
                itemInfo.setAd(contentItem.materialType == 2);
                itemInfo.setId(contentItem.id);
                itemInfo.setPosition(contentItem.position);
                doVideoResume(itemInfo);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                LogUtilsBridge.writeD(TAG, "onVideoPlayCompleted => " + "视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position);
                mParentAdId = contentItem.id;
                VideoContentItemBridge itemInfo = new VideoContentItemBridge();
                itemInfo.setAd(contentItem.materialType == 2);
                itemInfo.setId(contentItem.id);
                itemInfo.setPosition(contentItem.position);
                doVideoCompleted(itemInfo);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int errorCode, int errorMessage) {
                LogUtilsBridge.writeD(TAG, "onVideoPlayError => " + "视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position + " errorCode=" + errorCode + " errorMessage=" + errorMessage);
                mParentAdId = contentItem.id;
                VideoContentItemBridge itemInfo = new VideoContentItemBridge();
                itemInfo.setAd(contentItem.materialType == 2);
                itemInfo.setId(contentItem.id);
                itemInfo.setPosition(contentItem.position);
                // The SDK passes errorMessage as an int, so both values are turned into strings;
                // for example, 5 becomes "5".
                doVideoError(itemInfo, String.valueOf(errorCode), String.valueOf(errorMessage));
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                LogUtilsBridge.writeD(TAG, "onVideoPlayStart => " + "视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position);
                mParentAdId = contentItem.id;
                VideoContentItemBridge itemInfo = new VideoContentItemBridge();
                itemInfo.setAd(contentItem.materialType == 2);
                itemInfo.setId(contentItem.id);
                itemInfo.setPosition(contentItem.position);
                doVideoStart(itemInfo);
            }
        });
    }
}
