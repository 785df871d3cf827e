/*
 * Asks OSETHttpUtils for the sorted ad list of the page's ad type, and takes the first sort bean
 * together with the adapter class configured for that bean's position id. It creates that adapter
 * by reflection, hands it to a VideoContentLoad along with statusListener, and starts the load. A
 * finished page reaches the listener wrapped in a VideoContentResultImp. Failures from the
 * request, the config lookup, adapter creation or the load itself all go through loadFail. release
 * detaches the listener and destroys the current load, which onBackPress also reads.
 */
package com.kc.openset.video;

import androidx.fragment.app.Fragment;

import com.kc.openset.ad.AdListResponse;
import com.kc.openset.ad.AdSortBean;
import com.kc.openset.ad.AdSortInfo;
import com.kc.openset.ad.OSETHttpUtils;
import com.kc.openset.ad.base.bridge.video.VideoContentBridge;
import com.kc.openset.ad.base.video.VideoContentLoad;
import com.kc.openset.ad.base.video.VideoContentStatusListener;
import com.kc.openset.ad.config.AdType;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.bean.AdapterConfigBean;
import com.kc.openset.bean.VideoContentItem;
import com.kc.openset.config.AdConfigManager;
import com.kc.openset.util.LogUtils;
import com.qihoo.SdkProtected.OSETSDK.Keep;

/**
 * Loads one video content page (recommend, popular or discover) for a position id through the
 * adapter registered for its type, the way VideoTubeManager loads the tube; the listener gets the
 * page's result or failure (it hears no unlocks: these pages have no locked episodes).
 */
@Keep
public class VideoContentManager {
    public final String posId;
    public final AdType adType;
    public final AdapterType adapterType;
    public VideoContentLoad contentLoad;
    public OSETVideoTuBeListener listener;

    public VideoContentManager(VideoType videoType, String posId, OSETVideoTuBeListener listener) {
        this.posId = posId;
        this.listener = listener;
        // Any type other than POPULAR and DISCOVER, null included, selects the recommend page. The
        // ad type and the adapter type are always chosen together.
        if (videoType == VideoType.POPULAR) {
            adType = AdType.AD_TYPE_VIDEO_CONTENT_POPULAR;
            adapterType = AdapterType.ADAPTER_TYPE_VIDEO_CONTENT_POPULAR;
        } else if (videoType == VideoType.DISCOVER) {
            adType = AdType.AD_TYPE_VIDEO_CONTENT_DISCOVER;
            adapterType = AdapterType.ADAPTER_TYPE_VIDEO_CONTENT_DISCOVER;
        } else {
            adType = AdType.AD_TYPE_VIDEO_CONTENT_RECOMMEND;
            adapterType = AdapterType.ADAPTER_TYPE_VIDEO_CONTENT_RECOMMEND;
        }
    }

    public void load() {
        OSETHttpUtils.getInstance().requestAd(adType, posId, 10, new OSETHttpUtils.ICallBack() {
            @Override
            public void onSuccess(AdListResponse adListResponse) {
                // poll takes only the head of each queue, first the sort info and then its first
                // sort bean. A missing item at either level leaves config null.
                AdSortInfo adSortInfo = adListResponse.getSortInfoQueue().poll();
                AdSortBean adSortBean = adSortInfo == null ? null : adSortInfo.getSortBeans().poll();
                AdapterConfigBean config = adSortBean == null ? null : AdConfigManager.getAdapterConfig(adSortBean.getPosId(), adapterType);
                // A missing config or adapter class ends the load here with code 70039, before any
                // VideoContentLoad is created.
                if (config == null || config.getAdapterClass() == null) {
                    loadFail(String.valueOf(70039), "视频内容加载失败，本地配置异常");
                    return;
                }
                try {
                    // Each successful response creates a new VideoContentLoad and stores it in the
                    // field that release and onBackPress use.
                    contentLoad = new VideoContentLoad();
                    contentLoad.setStatusListener(statusListener);
                    // The adapter class needs a no-argument constructor and must implement
                    // VideoContentBridge. Otherwise reflection or the cast throws, and the catch
                    // below reports the same code with the exception's message.
                    contentLoad.setAdInfo(adSortBean, (VideoContentBridge) config.getAdapterClass().getDeclaredConstructor().newInstance());
                    contentLoad.setAdType(adType);
                    contentLoad.load();
                } catch (Exception e) {
                    loadFail(String.valueOf(70039), "视频内容加载失败，请求过程出现异常 message=" + e.getMessage());
                }
            }

            @Override
            public void onLoadFail(String code, String msg) {
                loadFail(code, msg);
            }
        });
    }

    /**
     * Drops the failure silently once release has cleared the listener.
     */
    private void loadFail(String code, String msg) {
        if (listener != null) {
            listener.onLoadFail(code, msg);
        }
    }

    /**
     * Initialised with the manager, so it exists before any load. Only the two load callbacks
     * reach the host listener; playback callbacks are just logged.
     */
    private final VideoContentStatusListener statusListener = new VideoContentStatusListener() {
        @Override
        public void onLoadSuccess(Fragment fragment) {
            if (listener != null) {
                listener.onLoadSuccess(new VideoContentResultImp(fragment, VideoContentManager.this));
            }
        }

        @Override
        public void onLoadFail(String code, String msg) {
            loadFail(code, msg);
        }

        @Override
        public void doVideoStart(VideoContentItem item) {
            LogUtils.debug("VideoContentManager", "doVideoStart->videoContentItem=" + item);
        }

        @Override
        public void doVideoResume(VideoContentItem item) {
            LogUtils.debug("VideoContentManager", "doVideoResume->videoContentItem=" + item);
        }

        @Override
        public void doVideoPaused(VideoContentItem item) {
            LogUtils.debug("VideoContentManager", "doVideoPaused->videoContentItem=" + item);
        }

        @Override
        public void doVideoCompleted(VideoContentItem item) {
            LogUtils.debug("VideoContentManager", "doVideoCompleted->videoContentItem=" + item);
        }

        @Override
        public void doVideoError(VideoContentItem item, String code, String msg) {
            LogUtils.debug("VideoContentManager", "doVideoError->videoContentItem=" + item + " errorCode=" + code + " errorMessage=" + msg);
        }

        @Override
        public void doTask() {
        }

        // Both counts are zero because these pages have no episodes to unlock.
        @Override
        public int getFreeEpisodeCount() {
            return 0;
        }

        @Override
        public int getUnlockEpisodeCount() {
            return 0;
        }
    };

    public void release() {
        // Clearing the listener first means a result still arriving from the load is dropped
        // instead of delivered, since both paths check it for null.
        listener = null;
        if (contentLoad != null) {
            contentLoad.destroy();
            contentLoad = null;
        }
    }

    public boolean onBackPress() {
        // Returns false while nothing is loaded; otherwise the load decides whether it consumed
        // the back press.
        return contentLoad != null && contentLoad.onBackPress();
    }
}
