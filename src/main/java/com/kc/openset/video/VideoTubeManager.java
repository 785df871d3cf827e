/*
 * Loads a tube-type video content page and unlocks episodes through a reward ad. loadRecommend
 * requests the position's configuration, takes the first sort entry and that entry's first sort
 * bean, and passes the bean to loadVideoContent. loadVideoContent builds the adapter bridge by
 * reflection and starts a VideoContentLoad whose status listener, set by bindLoadListener, turns
 * callbacks into OSETVideoTuBeListener calls. When the content asks for a task, showRewardAd plays
 * a reward video and, on reward, unlocks the content and calls unlockSuccess. The callbacks share
 * contentLoad, videoReady, listener and activityRef; release clears them, and listener calls are
 * skipped afterwards.
 */
package com.kc.openset.video;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kc.openset.ad.AdListResponse;
import com.kc.openset.ad.AdSortInfo;
import com.kc.openset.ad.AdSortBean;
import com.kc.openset.ad.OSETHttpUtils;
import com.kc.openset.ad.base.bridge.video.VideoContentBridge;
import com.kc.openset.ad.base.video.VideoContentLoad;
import com.kc.openset.ad.base.video.VideoContentStatusListener;
import com.kc.openset.ad.config.AdType;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.ad.listener.OSETRewardListener;
import com.kc.openset.ad.reward.OSETRewardVideo;
import com.kc.openset.bean.AdapterConfigBean;
import com.kc.openset.bean.VideoContentItem;
import com.kc.openset.config.AdConfigManager;
import com.kc.openset.util.ActivityUtils;
import com.kc.openset.util.ErrorReporter;
import com.kc.openset.util.ListUtils;
import com.kc.openset.util.LogUtils;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Queue;

@Keep
public class VideoTubeManager {
    public final String posId;
    public final int freeEpisodeCount;
    public final int unlockEpisodeCount;
    public final String rewardId;
    public final String userId;
    public VideoContentLoad contentLoad;
    public OSETVideoTuBeListener listener;
    /**
     * Weak, so the manager does not keep the Activity alive; release sets it to null, and
     * showRewardAd then reports 70009 instead of showing an ad.
     */
    public WeakReference<Activity> activityRef;
    /**
     * True only after the current contentLoad has reported success; loadVideoContent resets it
     * before each new load.
     */
    public boolean videoReady;

    public VideoTubeManager(Activity activity, VideoTubeInfo videoTubeInfo, OSETVideoTuBeListener listener) {
        this.posId = videoTubeInfo.getPosId();
        this.listener = listener;
        this.freeEpisodeCount = videoTubeInfo.getFreeEpisodeCount();
        this.unlockEpisodeCount = videoTubeInfo.getUnlockEpisodeCount();
        this.rewardId = videoTubeInfo.getRewardPosId();
        this.userId = videoTubeInfo.getUserId();
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Bridges the load's callbacks to the public listener: success and failure are forwarded,
     * playback events are only logged, playback errors are reported, and doTask starts the reward
     * unlock.
     */
    private void bindLoadListener(VideoContentLoad videoContentLoad) {
        videoContentLoad.setStatusListener(new VideoContentStatusListener() {
            @Override
            public void onLoadSuccess(Fragment fragment) {
                // Set before notifying, so isVideoReady already returns true inside the caller's
                // onLoadSuccess.
                videoReady = true;
                if (listener != null) {
                    // Each success gets a new result that wraps this manager, so destroying the
                    // result also releases this manager.
                    listener.onLoadSuccess(new VideoContentResultImp(fragment, VideoTubeManager.this));
                }
            }

            @Override
            public void onLoadFail(String code, String msg) {
                if (listener != null) {
                    listener.onLoadFail(code, msg);
                }
            }

            @Override
            public void doVideoStart(VideoContentItem videoContentItem) {
                LogUtils.debug("VideoContentManager", "doVideoStart->videoContentItem=" + videoContentItem);
            }

            @Override
            public void doVideoResume(VideoContentItem videoContentItem) {
                LogUtils.debug("VideoContentManager", "doVideoResume->videoContentItem=" + videoContentItem);
            }

            @Override
            public void doVideoPaused(VideoContentItem videoContentItem) {
                LogUtils.debug("VideoContentManager", "doVideoPaused->videoContentItem=" + videoContentItem);
            }

            @Override
            public void doVideoCompleted(VideoContentItem videoContentItem) {
                LogUtils.debug("VideoContentManager", "doVideoPaused->doVideoCompleted=" + videoContentItem);
            }

            @Override
            public void doVideoError(VideoContentItem videoContentItem, String code, String msg) {
                LogUtils.debug("VideoContentManager", "doVideoPaused->doVideoError=" + videoContentItem + " errorCode=" + code + " errorMessage=" + msg);
                // Playback errors go to the error reporter under this.posId but never reach the
                // listener.
                reportError(code, msg);
            }

            @Override
            public void doTask() {
                LogUtils.debug("VideoContentManager", "doTask");
                // The content's request for a task is answered with a reward ad; the unlock itself
                // happens in that ad's onReward.
                showRewardAd();
            }

            @Override
            public int getFreeEpisodeCount() {
                return freeEpisodeCount;
            }

            @Override
            public int getUnlockEpisodeCount() {
                return unlockEpisodeCount;
            }
        });
    }

    /**
     * Failure paths all report code 70039 and tell the listener; the success path returns early, so
     * the failure after the if/else runs only for a missing config or adapter class.
     */
    private void loadVideoContent(AdSortBean adSortBean) {
        // Uses the position id from the server's sort bean for the config lookup and the logs,
        // while reportError still tags reports with this.posId.
        String posId = adSortBean.getPosId();
        //根据广告类型查询配置
        AdapterConfigBean adapterConfigBean = AdConfigManager.getAdapterConfig(posId, AdapterType.ADAPTER_TYPE_VIDEO_CONTENT_TUBE);

        String errorCode;
        String errorMessage;
        if (adapterConfigBean == null) {
            LogUtils.error("VideoContentManager", posId + " 视频内容加载失败，本地配置异常 videoContentConfigBean=null");

            errorCode = String.valueOf(70039);
            errorMessage = "视频内容加载失败，本地配置异常。videoContentConfigBean=null";
        } else {
            //获取适配器类
            Class sdkAdapterClass = adapterConfigBean.getAdapterClass();
            if (sdkAdapterClass != null) {
                try {
                    //创建适配器
                    Constructor<?> declaredConstructor = sdkAdapterClass.getDeclaredConstructor();
                    // contentLoad is assigned before the bridge is created, so if instantiation
                    // throws, a not-yet-loaded contentLoad stays in place; a load made before is
                    // destroyed first.
                    if (contentLoad != null) {
                        contentLoad.destroy();
                    }
                    // Reset before the new load so that isVideoReady cannot report the previous
                    // load as ready.
                    videoReady = false;
                    contentLoad = new VideoContentLoad();

                    // The adapter class must have a no-argument constructor and implement
                    // VideoContentBridge; otherwise the reflection call or the cast throws, and
                    // the catch below reports 70039.
                    VideoContentBridge videoContentBridge = (VideoContentBridge) declaredConstructor.newInstance();
                    //设置监听事件
                    bindLoadListener(contentLoad);
                    //设置加载
                    contentLoad.setAdInfo(adSortBean, videoContentBridge);
                    contentLoad.setAdType(AdType.AD_TYPE_VIDEO_CONTENT_TUBE);
                    //开始请求
                    contentLoad.load();
                } catch (Exception e) {
                    LogUtils.error("VideoContentManager", posId + " 视频内容加载失败,加载过程中出现异常，message=" + e.getMessage());
                    errorCode = String.valueOf(70039);
                    errorMessage = "视频内容加载失败，请求过程出现异常 message=" + e.getMessage();
                    loadFail(errorCode, errorMessage);
                }
                // Returning here on both success and exception keeps the shared failure call at
                // the end from running a second time.
                return;
            }

            LogUtils.error("VideoContentManager", posId + " 视频内容加载失败,本地适配器异常。sdkAdapterClass=null");

            errorCode = String.valueOf(70039);
            errorMessage = "视频内容加载失败，本地配置异常。sdkAdapterClass=null";
        }

        // Reached only for a null adapter config or a null adapter class.
        loadFail(errorCode, errorMessage);
    }

    private void showRewardAd() {
        // After release, activityRef is null. In that case, or with an Activity that
        // isActivityValid rejects, the failure is only reported and the listener gets no
        // unlockFail.
        if (activityRef == null || !ActivityUtils.isActivityValid(activityRef.get())) {
            reportError(String.valueOf(70009), "解锁失败，activity异常");
            return;
        }
        //唤醒激励
        OSETRewardVideo.getInstance()
                .setUserId(userId)
                .setPosId(rewardId)
                .showAd(activityRef.get(), new OSETRewardListener() {
                    @Override
                    public void onVideoStart() {
                        LogUtils.debug("VideoContentManager", "onVideoStart");
                    }

                    @Override
                    public void onVideoEnd(String posId) {
                        LogUtils.debug("VideoContentManager", "onVideoEnd key=" + posId);
                    }

                    @Override
                    public void onClick() {
                        LogUtils.debug("VideoContentManager", "onClick");
                    }

                    @Override
                    public void onReward(String adPosId, int adType) {
                        // A reward that arrives after release finds both contentLoad and listener
                        // null and does nothing.
                        if (contentLoad != null) {
                            contentLoad.unlock();
                        }
                        if (listener != null) {
                            listener.unlockSuccess();
                        }
                    }

                    @Override
                    public void onShow(String posId) {
                        LogUtils.debug("VideoContentManager", "onShow key" + posId);
                    }

                    @Override
                    public void onClose(String posId) {
                        LogUtils.debug("VideoContentManager", "onClose key=" + posId);
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        LogUtils.debug("VideoContentManager", "onError code=" + errorCode + " message=" + message);

                        // Reported under code 70041 with the reward ad's own code inside the
                        // message, while the listener receives the reward ad's original code and
                        // message.
                        reportError(String.valueOf(70041), "解锁失败，code=" + errorCode + "、message=" + message);

                        if (listener != null) {
                            listener.unlockFail(errorCode, message);
                        }
                    }

                    @Override
                    public void onServiceResponse(int type) {
                        LogUtils.debug("VideoContentManager", "onServiceResponse code=" + type);
                    }
                });
    }

    private void reportError(String code, String message) {
        // Every report carries this manager's posId, whatever position the failing load used.
        ErrorReporter.report(code, message, this.posId);
    }

    /** A load failure is reported and told to the listener. */
    private void loadFail(String code, String msg) {
        reportError(code, msg);
        if (listener != null) {
            listener.onLoadFail(code, msg);
        }
    }

    /**
     * Drops the listener and the Activity reference and destroys the current load; afterwards
     * isVideoReady and onBackPress both return false.
     */
    public void release() {
        this.listener = null;
        this.activityRef = null;
        if (this.contentLoad != null) {
            this.contentLoad.destroy();
            this.contentLoad = null;
        }
    }

    /**
     * Checks contentLoad because release clears contentLoad but leaves videoReady untouched.
     */
    public boolean isVideoReady() {
        if (contentLoad != null) {
            return videoReady;
        }

        return false;
    }

    /**
     * Hands the back press to the loaded page; true when the page handled it.
     */
    public boolean onBackPress() {
        // Also returns false when nothing was loaded or the manager was released.
        return contentLoad != null && contentLoad.onBackPress();
    }

    /**
     * Starts a load: checks posId, requests the position's configuration, then passes the first
     * sort bean to loadVideoContent.
     */
    public void loadRecommend() {
        // An empty or null posId fails at once with 70039. The listener is told, but the error
        // reporter is not, and no request is made.
        if (TextUtils.isEmpty(this.posId)) {
            if (listener == null) {
                return;
            }
            listener.onLoadFail(String.valueOf(70039), "未设置posId，请检查配置。setPosId(String)方法是否调用或者入参是否是空");
            return;
        }
        OSETHttpUtils.getInstance().requestAd(AdType.AD_TYPE_VIDEO_CONTENT_RECOMMEND, posId, 10, new OSETHttpUtils.ICallBack() {

            @Override
            public void onSuccess(AdListResponse adListResponse) {
                //广告位配置
                Queue<AdSortInfo> adSortInfoBeans = adListResponse.getSortInfoQueue();
                //广告位配置异常
                if (ListUtils.isEmpty(adSortInfoBeans)) {
                    // Every configuration failure here goes to the error reporter and the listener.
                    String code = String.valueOf(70040);
                    String message = "短视频配置异常，请联系技术人员处理。adSortInfoBeans=null。";

                    loadFail(code, message);
                    return;
                }

                //广告位
                AdSortInfo adSortInfoBean = adSortInfoBeans.poll();
                if (adSortInfoBean == null) {
                    String code = String.valueOf(70040);
                    String message = "短视频配置异常，请联系技术人员处理。adSortInfoBean=null";

                    loadFail(code, message);
                    return;
                }

                //广告位子类
                Queue<AdSortBean> adSortBeanList = adSortInfoBean.getSortBeans();
                if (ListUtils.isEmpty(adSortBeanList)) {
                    String code = String.valueOf(70040);
                    String message = "短视频配置异常，请联系技术人员处理。sortBeanList=empty";
                    loadFail(code, message);

                    return;
                }

                // Likewise, only the first sort bean is loaded, and the next one is not tried if
                // it fails.
                AdSortBean adSortBean = adSortBeanList.poll();

                if (adSortBean == null) {
                    String code = String.valueOf(70040);
                    String message = "短视频配置异常，请联系技术人员处理。sortBean=null";
                    loadFail(code, message);
                    return;
                }

                loadVideoContent(adSortBean);
            }

            @Override
            public void onLoadFail(String code, String msg) {
                // Request failures are reported and forwarded to the listener too.
                loadFail(code, msg);
                // Logged after forwarding, so the listener has already been told by the time this
                // line runs.
                LogUtils.debug("VideoContentManager", "错误码=" + code + " 错误信息=" + msg);
            }
        });
    }
}
