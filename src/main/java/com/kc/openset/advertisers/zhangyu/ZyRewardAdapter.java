/*
 * Wraps the Octopus SDK rewarded video ad in the BaseRewardBridge contract: toLoadAd builds a
 * RewardVideoAd whose listener turns each SDK callback into the matching bridge event. Every other
 * method reads the single rewardVideoAd field, so a load must come before showing, pricing or bid
 * reporting, and destroyAd clears the field. Bid outcomes go back to the SDK as a win notice with
 * a second price, or as a loss notice with a reason code.
 */
package com.kc.openset.advertisers.zhangyu;

import android.app.Activity;

import com.kc.openset.ad.base.bridge.BaseRewardBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.octopus.ad.Octopus;
import com.octopus.ad.RewardItem;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.RewardVideoAdListener;

/**
 * 描述：章鱼奖励适配器
 */
public class ZyRewardAdapter extends BaseRewardBridge {
    //媒体方提供的视频奖励广告容器
    public RewardVideoAd rewardVideoAd;

    /**
     * 创建广告加载监听
     */
    private RewardVideoAdListener createAdListener() {
        // Each callback forwards to the bridge except the cache callback, which only logs; the
        // RewardItem passed to onRewarded is not read.
        return new RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded() {
                doAdLoadSuccess();
                LogUtilsBridge.writeD(getLogTag(), "章鱼激励视频广告广告加载成功");
            }

            @Override
            public void onRewardVideoCached(boolean isCache) {
                LogUtilsBridge.writeD(getLogTag(), "章鱼激励视频广告广告是否缓存: " + isCache);
            }

            @Override
            public void onRewardVideoAdShown() {
                doAdImp();
            }

            @Override
            public void onRewardVideoAdClicked() {
                doAdClick();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                doAdReward();
            }

            @Override
            public void onRewardVideoAdComplete() {
                doAdVideoEnd();
            }

            @Override
            public void onRewardVideoAdClosed() {
                doAdClose();
            }

            @Override
            public void onRewardVideoAdFailedToLoad(int errorCode) {
                doAdLoadFailed(String.valueOf(errorCode), "章鱼激励视频广告加载失败!");
            }
        };
    }

    @Override
    public void toLoadAd() {
        // The SDK timeout is global, so it is set before the ad object is built to make this
        // request use the bridge's default timeout.
        Octopus.setTimeout(getDefaultLoadTimeout());
        // Each load replaces any earlier ad object, and the listener bound here receives this
        // instance's callbacks.
        rewardVideoAd = new RewardVideoAd(getContext(), getPosId(), createAdListener());
        rewardVideoAd.openAdInNativeBrowser(true);
        rewardVideoAd.loadAd();
    }

    @Override
    public int getEcpm() {
        // With no ad object there is no SDK price, so the error is uploaded and the bridge's
        // fallback bid price is returned.
        if (rewardVideoAd != null) {
            return rewardVideoAd.getPrice();
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public String getAdFront() {
        return "ZY";
    }

    @Override
    public String getAdvertisers() {
        return "zhangyu";
    }

    @Override
    public void toShowAd(Activity activity) {
        rewardVideoAd.show(activity);
    }

    @Override
    public String getLogTag() {
        return "ZYRewardAdapter";
    }

    @Override
    public void bidSuccess(LossAdData adData) {
        if (rewardVideoAd != null) {
            // The win notice carries BaseConfig's second price derived from getPrice(), while the
            // log also shows the SDK's own price for comparison.
            int price = BaseConfig.getSecondPrice(getPrice());
            rewardVideoAd.sendWinNotice(price);
            doBidSuccess();
            LogUtilsBridge.writeD(getLogTag(), "竞胜上报成功 章鱼价格:" + getEcpm() + " 上报二价:" + price);
        } else {
            LogUtilsBridge.writeD(getLogTag(), "竞胜上报失败，广告对象为空");
            // In this branch the field is null, so the message records the missing ad object.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mRewardVideoAd=" + rewardVideoAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData adData, boolean isLoadFail) {
        if (rewardVideoAd != null) {
            int price = adData.getPrice();
            // Loss reason depends on state: a failed load always reports "1006", otherwise "1002"
            // while the ad is still usable and "1005" once it is not.
            String reasCode = isLoadFail ? "1006" : isUsable() ? "1002" : "1005";
            // The winner's advertisers value goes through AdvertiserUtils.getWinnerAdn and is sent
            // in the loss notice together with the winner's price.
            String winAdvertisers = AdvertiserUtils.getWinnerAdn(adData.getAdvertisers());
            rewardVideoAd.sendLossNotice(price, reasCode, winAdvertisers);
            doBidFail();
            LogUtilsBridge.writeD(getLogTag(), "竞败上报成功 章鱼价格:" + getEcpm() + "  竞胜信息:" + adData + " isLoadFail:" + isLoadFail);
        } else {
            LogUtilsBridge.writeD(getLogTag(), "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mRewardVideoAd=" + rewardVideoAd, getErrorTypeOther());
        }
    }

    @Override
    public void destroyAd() {
        if (rewardVideoAd != null) {
            // Nulling the field after destroy sends later getEcpm, bid and isUsable calls down
            // their null branches.
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public boolean isUsable() {
        // This result also decides between the 1002 and 1005 loss reasons in bidFail.
        return rewardVideoAd != null && rewardVideoAd.isValid();
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public String getParentAdId() {
        if (rewardVideoAd != null) {
            // While an ad object exists, the SDK request id is used; otherwise a fixed id naming
            // the ad type is returned.
            return rewardVideoAd.getRequestId();
        }
        return "zy_reward";
    }

}
