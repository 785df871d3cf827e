/*
 * Hosts a KsAdSDK tube page of episodes, some of them locked, and links its unlock flow to the
 * base bridge's task mechanism. loadVideoContent builds the scene from the position id and adds
 * the free and unlock episode counts. It then binds the interaction listener and hands the
 * fragment to doAdLoadSuccess, reporting any exception as code 70015. When the page asks for an
 * unlock, showAdIfNeeded saves the SDK's reward callback and calls doTask, and onTaskFinish later
 * fires that saved callback. So onTaskFinish only has an effect after showAdIfNeeded and before
 * destroy.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.ad.base.bridge.video.BaseTuBeBridge;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;

public class KSVideoContentTuBeAdapter extends BaseTuBeBridge {
    public static final String TAG = "KSVideoContentTuBeAdapter";
    public static final String ADVERTISERS = "Hobonn";
    public static final String FRONT = "KS";
    public KsTubePage mKsTubePage;
    /**
     * Holds the callback from the latest showAdIfNeeded; a later call replaces it, and destroy
     * clears it.
     */
    public KsTubePage.RewardCallback mRewardCallback;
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
        return 0;
    }

    @Override
    public void destroy() {
        mRewardCallback = null;
        mKsTubePage = null;
    }

    @Override
    public void loadVideoContent() {
        try {
            KsScene scene = new KsScene.Builder(Long.parseLong(getPosId())).build();
            KSTubeParam param = KSTubeParam.obtain()
                    .setFreeEpisodeCount(getFreeEpisodeCount())
                    .setUnlockEpisodeCount(getUnlockEpisodeCount());
            mKsTubePage = KsAdSDK.getLoadManager().loadTubePage(scene, param);
            bindVideoListener(mKsTubePage);
            doAdLoadSuccess(mKsTubePage.getFragment());
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e.toString());
        }
    }

    @Override
    public boolean onBackPress() {
        // What the page handled itself the host does not handle again.
        if (mKsTubePage != null) {
            return mKsTubePage.onBackPressed();
        }
        return false;
    }

    private void bindVideoListener(KsTubePage tubePage) {
        tubePage.setPageInteractListener(new KsTubePage.InteractListener() {
            @Override
            public void showAdIfNeeded(Activity activity, KsContentPage.ContentItem contentItem, KsTubePage.RewardCallback rewardCallback) {
                mParentAdId = contentItem.id;
                // Kept so that onTaskFinish, which runs once the task started by doTask ends, can
                // tell the page the reward arrived.
                mRewardCallback = rewardCallback;
                LogUtilsBridge.writeD(TAG, "showAdIfNeeded: contentItem=" + contentItem);
                doTask();
            }

            @Override
            public boolean isNeedBlock(KsContentPage.ContentItem contentItem) {
                mParentAdId = contentItem.id;
                LogUtilsBridge.writeD(TAG, "isNeedBlock contentItem=" + contentItem);
                // Whether the page blocks the item follows only the lock flag of its tube data.
                return contentItem.tubeData.isLocked();
            }

            @Override
            public void onTubeChannelClick(KSTubeChannelData channelData) {
                LogUtilsBridge.writeD(TAG, "onTubeChannelClick " + channelData.toString());
            }
        });
    }

    @Override
    public void onTaskFinish() {
        // Does nothing if no unlock has been requested yet or if destroy has already run.
        if (mRewardCallback != null) {
            mRewardCallback.onRewardArrived();
        }
    }

    @Override
    public void onTaskError(String message) {

    }
}
