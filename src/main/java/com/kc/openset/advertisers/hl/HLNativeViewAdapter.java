/*
 * Loads a self-rendered feed ad and fills a host-supplied ViewHolder template with its title,
 * description, action text, logo and either a video or the first image. toLoadAd rejects
 * group-image ads and image ads without image URLs before storing the object. renderAd binds the
 * holder's container and click views with bindEvent, wires the holder's close view to doAdClose,
 * and hands the container to viewLoadToShow. mAdModel and viewHolder are the shared state;
 * destroyAd releases both. The bid, price and cache-age logic matches the other adapters in this
 * package.
 */
package com.kc.openset.advertisers.hl;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.util.List;

/**
 * 海量信息流自渲染广告：素材填入宿主的 ViewHolder 模板，支持单图和视频（同 HLBannerAdapter）
 */
public class HLNativeViewAdapter extends BaseNativeViewBridge {
    public static final String TAG = "HLNativeViewAdapter";
    public static final String FRONT = "HL";
    public static final String ADVERTISERS = "hailiang";
    public IMultiAdObject mAdModel;
    public ViewHolderManager.ViewHolder viewHolder;

    @Override
    public void toLoadAd() {
        AiClkAdManager.getInstance().createAdRequest()
                .invokeADV(new AdRequestParam.Builder()
                        .adslotID(getPosId())
                        .adType(3)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onADLoaded(IMultiAdObject adModel) {
                                if (adModel == null) {
                                    doAdLoadFailed(String.valueOf(70020), "海量信息流自渲染广告加载成功，但是返回对象为空。adModel=null");
                                    return;
                                }
                                // The material checks run before mAdModel is assigned, so a
                                // rejected ad never replaces the one already stored.
                                int materialType = adModel.getMaterialType();
                                if (materialType == HLBannerAdapter.MATERIAL_TYPE_GROUP_IMAGE) {
                                    doAdLoadFailed(String.valueOf(70020), "海量信息流自渲染广告加载成功，但是返回的是组图。目前只支持单图和视频");
                                    return;
                                }
                                // Only the big and small image types need a non-empty URL list;
                                // video and other accepted types pass without one.
                                if (materialType == HLBannerAdapter.MATERIAL_TYPE_BIG_IMAGE || materialType == HLBannerAdapter.MATERIAL_TYPE_SMALL_IMAGE) {
                                    List<String> imageUrls = adModel.getImageUrls();
                                    if (imageUrls == null || imageUrls.isEmpty()) {
                                        doAdLoadFailed(String.valueOf(70020), "海量信息流自渲染广告加载成功，但是图片类型返回的图片资源集合为空。");
                                        return;
                                    }
                                }
                                mAdModel = adModel;
                                doAdLoadSuccess();
                            }

                            @Override
                            public void onAdFailed(String errMsg) {
                                doAdLoadFailed(HLInItAdapter.getErrorCode(errMsg), errMsg);
                            }
                        })
                        .build());
    }

    @Override
    public void toShowAd(Activity activity) {
        renderAd(activity);
    }

    private void renderAd(Activity activity) {
        // Without a template holder there is nowhere to render, as in the other native-view adapters.
        viewHolder = getViewHolder(activity);
        if (viewHolder == null || mAdModel == null) {
            return;
        }
        int materialType = mAdModel.getMaterialType();
        // Only the horizontal and vertical video types count as video; every other accepted type
        // takes the image branch.
        boolean hasVideo = materialType == HLBannerAdapter.MATERIAL_TYPE_VIDEO_H || materialType == HLBannerAdapter.MATERIAL_TYPE_VIDEO_V;
        // App info is hidden, and the source is a fixed label shown with the SDK's logo.
        viewHolder.setAppInfoVisibility(false);
        viewHolder.setTitle(mAdModel.getTitle());
        viewHolder.setContent(mAdModel.getDesc());
        // The action text is 立即下载 for the download interaction type and 查看详情 for any other type.
        viewHolder.setAct(mAdModel.getInteractionType() == HLBannerAdapter.INTERACTION_TYPE_DOWNLOAD ? "立即下载" : "查看详情");
        viewHolder.setSource("广告");
        viewHolder.setSourceImg(activity, mAdModel.getQMLogo());
        ViewGroup videoLayout = viewHolder.getVideoView();
        if (hasVideo) {
            // In the video branch the image is hidden, and the SDK's video view is added only if
            // the template provides a video layout.
            viewHolder.hideAdImg();
            if (videoLayout != null) {
                videoLayout.addView(mAdModel.getVideoView(activity));
            }
        } else {
            if (videoLayout != null) {
                // The image branch hides the video layout and loads only the first URL, and only
                // if the template has an image view.
                videoLayout.setVisibility(View.GONE);
            }
            ImageView adImgView = viewHolder.getAdImgView();
            if (adImgView != null) {
                ImgLoadUtilsBridge.loadImage(activity, mAdModel.getImageUrls().get(0), adImgView);
            }
        }
        // The SDK takes no close view, so the holder's close view closes the ad itself.
        viewHolder.setClickListener(viewHolder.getCloseView(), v -> doAdClose(viewHolder == null ? null : viewHolder.getContainerView()));
        // The holder's container, cast to ViewGroup, and its click views are passed to bindEvent.
        // Its listener forwards exposure, click and show failure to the bridge.
        mAdModel.bindEvent((ViewGroup) viewHolder.getContainerView(), viewHolder.getClickViews(), new IMultiAdObject.ADEventListener() {
            @Override
            public void onADExposed() {
                // viewHolder is read when the callback fires, so after destroyAd the bridge
                // receives null.
                doAdImp(viewHolder == null ? null : viewHolder.getContainerView());
            }

            @Override
            public void onAdClick() {
                doAdClick(viewHolder == null ? null : viewHolder.getContainerView());
            }

            @Override
            public void onAdFailed(String failMsg) {
                doAdShowFail(HLInItAdapter.getErrorCode(failMsg), failMsg);
            }
        });
        // The container is handed to the bridge only after all fields are filled and all events
        // are bound.
        viewLoadToShow(viewHolder.getContainerView());
    }

    @Override
    public boolean isUsable() {
        return mAdModel != null && (SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime());
    }

    @Override
    public void bidFail(WinAdData adv, boolean isLoadFail) {
        if (isLoadFail) {
            // A failed own load leaves no ad to notify, so nothing is reported.
            return;
        }
        if (mAdModel == null) {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mAdModel=" + mAdModel, getErrorTypeOther());
            return;
        }
        int price = adv.getPrice();
        // The reason is BID_FAIL while the cache is still valid and CACHE_TIMEOUT once it has
        // expired.
        String reason = isUsable() ? HLADNID.Reason.BID_FAIL : HLADNID.Reason.CACHE_TIMEOUT;
        String winBidderName = HLADNID.getWinBidder(adv.getAdvertisers());
        mAdModel.lossNotice(price, reason, winBidderName);
        doBidFail(HLInItAdapter.getBidFailExtraInfo(price, reason, winBidderName));
        LogUtilsBridge.writeD(TAG, "竞败上报成功 海量价格:" + getEcpm() + "  竞胜信息:" + adv + " isLoadFail:false");
    }

    @Override
    public void bidSuccess(LossAdData adv) {
        if (mAdModel != null) {
            // The second price comes from the framework's getPrice, not the SDK's ECPM.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mAdModel.winNotice(secondPrice);
            doBidSuccess(HLInItAdapter.getBidSuccessExtraInfo(secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 海量价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mAdModel=" + mAdModel, getErrorTypeOther());
        }
    }

    @Override
    public int getEcpm() {
        if (mAdModel != null) {
            return mAdModel.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void destroyAd() {
        // The ad and the holder are released in separate checks, so a null in one does not skip
        // releasing the other.
        if (mAdModel != null) {
            mAdModel.destroy();
            mAdModel = null;
        }
        if (viewHolder != null) {
            viewHolder.destroy();
            viewHolder = null;
        }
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
    public String getParentAdId() {
        // The SDK request id is used while an ad is held; otherwise a fixed id is returned.
        return mAdModel != null ? mAdModel.getRequestId() : "hl_native_view";
    }
}
