/*
 * Loads a KsAdSDK feed content page for the position id and gives its fragment to
 * BaseVideoContentBridge through doAdLoadSuccess. The page's video listener forwards start, pause,
 * resume, complete and error events as VideoContentItemBridge objects. Each event replaces
 * mParentAdId with the id of its item, so getParentAdId follows the latest event and is null until
 * the first one arrives. This page is never priced: getPrice stays 0.
 */
package com.kc.openset.advertisers.ks;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.ad.base.bridge.video.BaseVideoContentBridge;
import com.kc.openset.ad.base.bridge.video.VideoContentItemBridge;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsFeedPage;
import com.kwad.sdk.api.KsScene;

/**
 * 视频内容之热点
 */
public class KSVideoContentPopularAdapter extends BaseVideoContentBridge {

    //广告商名称
    public static final String ADVERTISERS = "Hobonn";

    //广告商标识
    public static final String FRONT = "KS";

    //日志TAG
    public static final String TAG = "KSVideoContentPopularAdapter";

    //广告对象
    public KsFeedPage mKsFeedPage;

    //父广告ID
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
        // Fixed at 0 for any content on the page.
        return 0;
    }

    @Override
    public boolean onBackPress() {
        // The back press is passed to the feed page when it exists; what the page handled itself
        // the caller does not handle again.
        if (mKsFeedPage != null) {
            return mKsFeedPage.onBackPressed();
        }
        return false;
    }

    @Override
    public void loadVideoContent() {
        try {
            String posId = getPosId();
            // If the position id is not a number, Long.parseLong throws, and the exception ends in
            // the catch below as code 70015.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
            mKsFeedPage = KsAdSDK.getLoadManager().loadFeedPage(scene);
            // The listener is bound before the fragment reaches the base class, so playback events
            // are forwarded from the first video on.
            bindVideoListener(mKsFeedPage);
            doAdLoadSuccess(mKsFeedPage.getFragment());
        } catch (Exception e) {
            // Exceptions thrown while loading, binding or reading the fragment all become a load
            // failure with code 70015 and the exception text.
            doAdLoadFailed(String.valueOf(70015), e.toString());
        }
    }

    //设置视频/广告播放事件监听，materialType为2表示广告
    private void bindVideoListener(final KsFeedPage feedPage) {
        // Each callback stores the item id as the parent ad id, builds a bridge item (isAd when
        // materialType is 2, plus id and position) and passes it to the base method for that
        // event. For instance, a pause on a normal video with materialType 1 reaches doVideoPaused
        // with isAd false.
        feedPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                LogUtilsBridge.writeD(TAG, "onVideoPlayStart => 视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position);
                mParentAdId = contentItem.id;
                VideoContentItemBridge videoContentItemBridge = new VideoContentItemBridge();
                videoContentItemBridge.setAd(contentItem.materialType == 2);
                videoContentItemBridge.setId(contentItem.id);
                videoContentItemBridge.setPosition(contentItem.position);
                doVideoStart(videoContentItemBridge);
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                LogUtilsBridge.writeD(TAG, "onVideoPlayPaused => 视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position);
                mParentAdId = contentItem.id;
                VideoContentItemBridge videoContentItemBridge = new VideoContentItemBridge();
                videoContentItemBridge.setAd(contentItem.materialType == 2);
                videoContentItemBridge.setId(contentItem.id);
                videoContentItemBridge.setPosition(contentItem.position);
                doVideoPaused(videoContentItemBridge);
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                LogUtilsBridge.writeD(TAG, "onVideoPlayResume => 视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position);
                mParentAdId = contentItem.id;
                VideoContentItemBridge videoContentItemBridge = new VideoContentItemBridge();
                videoContentItemBridge.setAd(contentItem.materialType == 2);
                videoContentItemBridge.setId(contentItem.id);
                videoContentItemBridge.setPosition(contentItem.position);
                doVideoResume(videoContentItemBridge);
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                LogUtilsBridge.writeD(TAG, "onVideoPlayCompleted => 视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position);
                mParentAdId = contentItem.id;
                VideoContentItemBridge videoContentItemBridge = new VideoContentItemBridge();
                videoContentItemBridge.setAd(contentItem.materialType == 2);
                videoContentItemBridge.setId(contentItem.id);
                videoContentItemBridge.setPosition(contentItem.position);
                doVideoCompleted(videoContentItemBridge);
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, final int errorCode, final int errorMessage) {
                LogUtilsBridge.writeD(TAG, "onVideoPlayError => 视频/广告唯一ID=" + contentItem.id + " 是否是广告" + (contentItem.materialType == 2) + " position=" + contentItem.position + " errorCode=" + errorCode + " errorMessage=" + errorMessage);
                mParentAdId = contentItem.id;
                VideoContentItemBridge videoContentItemBridge = new VideoContentItemBridge();
                videoContentItemBridge.setAd(contentItem.materialType == 2);
                videoContentItemBridge.setId(contentItem.id);
                videoContentItemBridge.setPosition(contentItem.position);
                doVideoError(videoContentItemBridge, String.valueOf(errorCode), String.valueOf(errorMessage));
            }
        });
    }

    @Override
    public void destroy() {
        // Clearing the page makes onBackPress return false afterwards. mParentAdId is left as it
        // was.
        mKsFeedPage = null;
    }
}
