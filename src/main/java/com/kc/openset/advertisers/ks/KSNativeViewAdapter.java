/*
 * Wraps one native ad from the KsAdSDK for the framework's native bridge. toLoadAd requests a
 * single ad for the position id and keeps it in mKsNativeAd, which every later step reads.
 * toShowAd fills the host template's ViewHolder with that ad's text, icon, and either its video or
 * its first image. It then registers the container with the SDK, so the SDK's show and click
 * callbacks become the bridge's impression and click reports. After an auction, bidSuccess or
 * bidFail passes the outcome to the SDK, and destroyAd drops both the holder and the ad, after
 * which isUsable is false.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.HashMap;
import java.util.List;

/**
 * 快手原生自渲染适配器：把一条原生广告的素材填进宿主模板的 ViewHolder
 */
public class KSNativeViewAdapter extends BaseNativeViewBridge {
    /**
     * Tag for every debug line this adapter writes.
     */
    public static final String TAG = "KSNativeViewAdapter";
    /**
     * The same string AdvertiserUtils.getWinnerAdn maps to "ks" when this network is named as an
     * auction winner.
     */
    public static final String ADVERTISERS = "Hobonn";
    public static final String FRONT = "KS";
    /**
     * Set only by a successful load and cleared by destroyAd; each method that reads it checks it
     * for null first.
     */
    public KsNativeAd mKsNativeAd;
    /**
     * Kept after showing so that destroyAd can release the holder.
     */
    public ViewHolderManager.ViewHolder viewHolder;

    @Override
    public boolean isLoadByActivity() {
        // toLoadAd builds its request from the position id alone and takes no Activity.
        return false;
    }

    @Override
    public String getParentAdId() {
        return "ks_native_view";
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isUsable() {
        // Uses the elapsedRealtime clock, which wall-clock changes do not move. For example, with
        // a cache time of 1800000 ms, an ad cached at 1000 ms stays usable until the clock passes
        // 1801000.
        return mKsNativeAd != null && SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime();
    }

    @Override
    public int getEcpm() {
        if (mKsNativeAd != null) {
            return mKsNativeAd.getECPM();
        }
        // With no ad held, the price cannot be read, so an error is reported and the bridge's
        // default price for a missing ad object is returned.
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void toLoadAd() {
        try {
            // The scene asks for exactly one ad. A non-numeric position id makes Long.parseLong
            // throw, and the catch below turns that into a load failure.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPosId())).adNum(1).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                    doAdLoadFailed(String.valueOf(code), msg);
                }

                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                    // A null list, an empty list or a null first element all count as failure, so
                    // every success leaves a non-null ad behind.
                    if (list == null || list.isEmpty() || list.get(0) == null) {
                        doAdLoadFailed(String.valueOf(70020), "快手原生自渲染加载成功，但是返回的广告集合为空，list=" + list);
                        return;
                    }
                    mKsNativeAd = list.get(0);
                    doAdLoadSuccess();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or sending the request; failures reported
            // later arrive through onError instead.
            doAdLoadFailed(String.valueOf(70015), e.toString());
        }
    }

    @Override
    public void toShowAd(Activity activity) {
        // When the host supplies no holder or no ad has loaded, nothing is filled or registered
        // and no callback fires.
        viewHolder = getViewHolder(activity);
        if (viewHolder == null || mKsNativeAd == null) {
            return;
        }
        // material types 1 and 8 are video, others show the first image
        int materialType = mKsNativeAd.getMaterialType();
        // Interaction type 1 takes the app name as the title; any other value takes the product
        // name.
        boolean isApp = mKsNativeAd.getInteractionType() == 1;
        viewHolder.setTitle(isApp ? mKsNativeAd.getAppName() : mKsNativeAd.getProductName());
        viewHolder.setContent(mKsNativeAd.getAdDescription());
        viewHolder.setIcon(activity, mKsNativeAd.getAppIconUrl());
        viewHolder.setSource(mKsNativeAd.getAdSource());
        viewHolder.setAct(mKsNativeAd.getActionDescription());
        viewHolder.setAppInfoVisibility(false);
        ViewGroup videoLayout = viewHolder.getVideoView();
        // For video material, a template without a video layout shows no media, because the image
        // slot is hidden either way.
        if (materialType == 1 || materialType == 8) {
            viewHolder.hideAdImg();
            if (videoLayout != null) {
                videoLayout.addView(mKsNativeAd.getVideoView(activity, new KsAdVideoPlayConfig.Builder().build()));
            }
        } else {
            // For other material, only the first image URL is loaded. Nothing is loaded when the
            // image list is null or empty or the template has no image view.
            if (videoLayout != null) {
                videoLayout.setVisibility(View.GONE);
            }
            List<KsImage> imageList = mKsNativeAd.getImageList();
            ImageView adImgView = viewHolder.getAdImgView();
            if (imageList != null && !imageList.isEmpty() && adImgView != null) {
                ImgLoadUtilsBridge.loadImage(activity, imageList.get(0).getImageUrl(), adImgView);
            }
        }
        ViewGroup container = (ViewGroup) viewHolder.getContainerView();
        // Every click view of the template is registered with the SDK under the same value, 2.
        HashMap<View, Integer> clickViews = new HashMap<>();
        for (View view : viewHolder.getClickViews()) {
            clickViews.put(view, 2);
        }
        // The close view does not go through the SDK: it is wired on the holder directly and
        // reports a close for the container.
        viewHolder.setClickListener(viewHolder.getCloseView(), v -> doAdClose(container));
        mKsNativeAd.registerViewForInteraction(activity, container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                doAdClick(container);
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                doAdImp(container);
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogShow");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogDismiss");
            }
        });
        viewLoadToShow(container);
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mKsNativeAd != null) {
            // BaseConfig derives the second price from this adapter's winning price. Both prices
            // go to the SDK and into the extra info the bridge reports.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mKsNativeAd.setBidEcpm(getPrice(), secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        // A loss caused by this ad failing to load sends nothing to the SDK and reports nothing.
        if (isLoadFail) {
            return;
        }
        if (mKsNativeAd != null) {
            // 2 while the ad is still usable, 3 once it has expired
            int reason = isUsable() ? 2 : 3;
            // KSInitAdapter turns the winner's data into the SDK's failure reason. The same reason
            // code and failure reason then go into the bridge's extra info.
            AdExposureFailedReason failedReason = KSInitAdapter.getBiddingFailReason(winAdData);
            mKsNativeAd.reportAdExposureFailed(reason, failedReason);
            doBidFail(KSInitAdapter.getBidFailExtraInfo(failedReason, reason));
            LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + winAdData + " isLoadFail:" + isLoadFail);
        } else {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
        }
    }

    @Override
    public void destroyAd() {
        // The holder is destroyed before its reference is cleared, so a second call only clears
        // mKsNativeAd again.
        if (viewHolder != null) {
            viewHolder.destroy();
            viewHolder = null;
        }
        mKsNativeAd = null;
    }
}
