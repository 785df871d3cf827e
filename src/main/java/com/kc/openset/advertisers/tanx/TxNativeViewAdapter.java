/*
 * Wraps a single Tanx native feed ad in the base native-view bridge. toLoadAd requests one
 * creative, and the request callback stores the first returned feed ad. Load success is reported
 * only when that ad, its bid info and its creative item are all non-null. toShowAd later fills the
 * view holder from that creative, wraps the holder container in a TanxAdView, and binds it so
 * impressions, clicks and closes reach the bridge. Bid outcomes are written into the ad's bidding
 * info and reported through the same request loader. Showing and bidding therefore depend on a
 * completed load, and destroyAd releases the ad, holder and video view and clears them.
 */
package com.kc.openset.advertisers.tanx;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ITanxAdBidding;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedInteractionListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedVideoAdListener;
import com.alimm.tanx.core.ad.ad.feed.ITanxVideoView;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.util.LoadDrawableListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 阿里妈妈 自渲染广告适配器
 */
public class TxNativeViewAdapter extends BaseNativeViewBridge {

    /**
     * Returned by getLogTag, so the video, interaction and bidding logs all use this tag.
     */
    public static final String TAG = "TxNativeViewAdapter";

    /**
     * 联盟前缀
     */
    public static final String FRONT = "TX";

    /**
     * 联盟标识
     */
    public static final String ADVERTISERS = "tanx";

    /**
     * 请求加载器
     */
    public ITanxRequestLoader mITanxRequestLoader;

    /**
     * 联盟原生信息流广告对象
     */
    public ITanxFeedAd mITanxFeedAd;

    /**
     * ViewHolderManager.ViewHolder 自渲染容器
     */
    public ViewHolderManager.ViewHolder mViewHolder;

    /**
     * 阿里妈妈视频播放器
     */
    public ITanxVideoView mITanxVideoView;

    /**
     * Each call creates a fresh loader and overwrites the previous one, and bidding reports later
     * go through whichever loader is current.
     */
    @Override
    public void toLoadAd() {
        // 创建请求构造器
        mITanxRequestLoader = TanxCoreSdk.getSDKManager().createRequestLoader(getActivity());

        // 创建广告位信息
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .adCount(1)
                .pid(this.getPosId())
                .setFeedBackDialog(false)
                .build();

        // The request answers asynchronously, so mITanxFeedAd is only set once the listener's
        // onSuccess runs, not when this method returns.
        loadAndSetAdLoadListener(mITanxRequestLoader, adSlot);
    }

    @Override
    public void toShowAd(Activity activity) {
        // Showing depends on a successful load, because createNativeAd reads the creative through
        // mITanxFeedAd without a null check.
        createNativeAd(activity);
    }

    /**
     * 创建原生广告
     */
    private void createNativeAd(Activity activity) {
        // When no holder is available, the method returns without reporting a show failure.
        mViewHolder = getViewHolder(activity);
        if (null == mViewHolder) {
            return;
        }
        // The holder's container is placed inside a TanxAdView, and that wrapper becomes the
        // holder's content, so bindFeedAdView below is given the view that encloses the rendered
        // ad.
        TanxAdView tanxAdView = new TanxAdView(activity);
        tanxAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tanxAdView.addView(mViewHolder.getContainerView());
        mViewHolder.setContentView(tanxAdView);

        // Bid info and creative item were checked as non-null in onSuccess before load success was
        // reported, and this chain relies on those checks.
        CreativeItem creativeItem = mITanxFeedAd.getBidInfo().getCreativeItem();
        String tp_title = creativeItem.getTitle();// 标题
        String tp_desc = creativeItem.getDescription();// 描述
        String tp_advName = creativeItem.getAdvName();// 广告主
        String tp_icon = creativeItem.getImgSm();// icon图片
        String tp_img = creativeItem.getImageUrl();// 大图
        String tp_adv_logo = creativeItem.getAdvLogo();// 广告主logo
        String tp_actionText = creativeItem.getActionText();// 按钮文案
        int adType = mITanxFeedAd.getAdType();
        // 素材类型 11、13 为视频
        boolean isVideo = (adType == 11 || adType == 13);

        mViewHolder.setAppInfoVisibility(false);
        mViewHolder.setTitle(tp_title);
        mViewHolder.setContent(tp_desc);
        // A null or empty action text falls back to the fixed label, so the button always has
        // text.
        if (!TextUtils.isEmpty(tp_actionText)) {
            mViewHolder.setAct(tp_actionText);
        } else {
            mViewHolder.setAct("查看详情");
        }

        // Images load asynchronously, so the callback reads mViewHolder again. If destroyAd has
        // cleared it by then, the drawable is dropped.
        ImgLoadUtilsBridge.getBitmapGlide(this.getContext(), tp_adv_logo, new LoadDrawableListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                ImageView source_img = null == mViewHolder ? null : mViewHolder.getAdSourceImg();
                if (null != source_img) {
                    source_img.setImageDrawable(drawable);
                }
            }

            @Override
            public void onFail() {
                // A logo failure is only logged and does not stop the ad from being shown.
                LogUtilsBridge.writeD(TAG, "广告曝光异常，logo加载失败");
            }
        });
        mViewHolder.setSource(tp_advName);

        // The icon follows the same pattern as the logo: the holder is re-read on arrival, and a
        // failure is only logged.
        ImgLoadUtilsBridge.getBitmapGlide(this.getContext(), tp_icon, new LoadDrawableListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                ImageView ad_icon = null == mViewHolder ? null : mViewHolder.getIconView();
                if (null != ad_icon) {
                    ad_icon.setImageDrawable(drawable);
                }
            }

            @Override
            public void onFail() {
                LogUtilsBridge.writeD(TAG, "广告图标加载失败");
            }
        });

        // The video container may be null. In that case the video view is still created and its
        // listener set, but it is never attached.
        ViewGroup surfaceView = mViewHolder.getVideoView();
        if (isVideo) {
            // In video mode the static image is hidden and the player view is built from the same
            // feed ad.
            mViewHolder.hideAdImg();
            mITanxVideoView = mITanxFeedAd.getITanxVideoView(activity);
            View videoAdView = getVideoViewAndSetListener(mITanxVideoView);
            if (null != surfaceView) {
                surfaceView.addView(videoAdView);
            }
        } else {
            // In image mode the video container is hidden. An empty image URL skips loading
            // entirely and leaves the image view as it was.
            if (null != surfaceView) {
                surfaceView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(tp_img)) {
                ImgLoadUtilsBridge.getBitmapGlide(this.getContext(), tp_img, new LoadDrawableListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        ImageView ad_img = null == mViewHolder ? null : mViewHolder.getAdImgView();
                        if (null != ad_img) {
                            ad_img.setImageDrawable(drawable);
                        }
                    }

                    @Override
                    public void onFail() {
                        // Unlike the logo and icon, a failed main image counts as a show failure,
                        // because the image is the ad's main content in this branch.
                        doAdShowFail(String.valueOf(70031),
                                "阿里妈妈自渲染广告曝光失败，Glide图片加载失败");
                        LogUtilsBridge.writeD(TAG, "广告曝光失败，图片加载失败");
                    }
                });
            }
        }
        // viewLoadToShow receives the holder's own container, not the TanxAdView wrapper, even
        // though the binding below uses the wrapper.
        ViewGroup contentView = (ViewGroup) mViewHolder.getContainerView();
        // Binding runs after the content has been filled, so the click and close views taken from
        // the holder are the ones already populated.
        setAdPlayEventListener(tanxAdView);
        viewLoadToShow(contentView);
    }

    /**
     * Only onError and onVideoError reach the bridge, both as show failures with the SDK's code
     * and message. Every other video event is only logged.
     */
    private View getVideoViewAndSetListener(ITanxVideoView iTanxVideoView) {
        return iTanxVideoView.getVideoAdView(new ITanxFeedVideoAdListener() {
            @Override
            public void onError(TanxError tError) {
                doAdShowFail(String.valueOf(tError.getCode()), tError.getMessage());
            }

            @Override
            public View onCustomPlayIcon() {
                // Returning null supplies no custom play icon.
                return null;
            }

            @Override
            public View onCustomLoadingIcon() {
                // Returning null supplies no custom loading icon.
                return null;
            }

            @Override
            public void onVideoLoad(ITanxFeedAd itxFeedAd) {
                LogUtilsBridge.writeD(getLogTag(), "onVideoLoad");
            }

            @Override
            public void onVideoAdStartPlay(ITanxFeedAd itxFeedAd) {
                LogUtilsBridge.writeD(getLogTag(), "onVideoAdStartPlay");
            }

            @Override
            public void onVideoAdPaused(ITanxFeedAd itxFeedAd) {
                LogUtilsBridge.writeD(getLogTag(), "onVideoAdPaused");
            }

            @Override
            public void onVideoComplete() {
                LogUtilsBridge.writeD(getLogTag(), "onVideoComplete");
            }

            @Override
            public void onProgressUpdate(long currentPosition, long duration) {
                // Only a fixed marker is logged; the position and duration values are not written.
                LogUtilsBridge.writeD(getLogTag(), "onProgressUpdate" +  " + ");
            }

            @Override
            public void onVideoError(TanxPlayerError tanxPlayerError) {
                doAdShowFail(String.valueOf(tanxPlayerError.getCode()),
                        tanxPlayerError.getMessage());
            }
        });
    }

    /**
     * 请求原生广告并设置加载回调，加载成功时保存原生广告对象
     */
    private void loadAndSetAdLoadListener(ITanxRequestLoader feedAdRequest,
                                          TanxAdSlot adSlot) {
        feedAdRequest.request(adSlot, new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {
            @Override
            public void onSuccess(List<ITanxFeedAd> adsList) {
                // A null list and an empty list are both treated as a load failure.
                if (null == adsList || adsList.isEmpty()) {
                    doAdLoadFailed(String.valueOf(70020),
                            "阿里妈妈信息流自渲染广告加载成功，但是返回对象为空。list=" + adsList);
                    return;
                }
                // Only the first ad is used, which matches the slot's adCount(1). The ad is stored
                // before the checks below, so it stays in the field even when a later check fails.
                mITanxFeedAd = adsList.get(0);
                if (null == mITanxFeedAd) {
                    doAdLoadFailed(String.valueOf(70020),
                            "阿里妈妈信息流自渲染广告加载成功，但是返回对象为空。iTanxFeedAd="
                                    + mITanxFeedAd);
                    return;
                }
                if (null == mITanxFeedAd.getBidInfo()) {
                    doAdLoadFailed(String.valueOf(70020),
                            "阿里妈妈信息流自渲染广告加载成功，但是返回对象为空。BidInfo="
                                    + mITanxFeedAd.getBidInfo());
                    return;
                }
                if (null == mITanxFeedAd.getBidInfo().getCreativeItem()) {
                    doAdLoadFailed(String.valueOf(70020),
                            "阿里妈妈信息流自渲染广告加载成功，但是返回对象为空。CreativeItem="
                                    + mITanxFeedAd.getBidInfo().getCreativeItem());
                    return;
                }
                // Success is reported only after the list, the ad, its bid info and its creative
                // item have all passed their checks.
                doAdLoadSuccess();
            }

            @Override
            public void onError(TanxError error) {
                doAdLoadFailed(String.valueOf(error.getCode()), error.getMessage());
            }

            @Override
            public void onTimeOut() {
                // A timeout carries no SDK error, so it is reported with a local code and message.
                doAdLoadFailed(String.valueOf(70038),
                        "阿里妈妈信息流自渲染广告请求超时");
            }
        });
    }

    /**
     * 绑定广告视图以及广告的回调。
     */
    private void setAdPlayEventListener(TanxAdView contentView) {
        // The holder supplies the click views and the close view. Each callback forwards the
        // holder's container, or null if destroyAd has already cleared the holder.
        mITanxFeedAd.bindFeedAdView(contentView, mViewHolder.getClickViews(),
                mViewHolder.getCloseView(), new ITanxFeedInteractionListener() {
                    /**
                     * 广告曝光回调
                     */
                    @Override
                    public void onAdShow(ITanxFeedAd iTanxFeedAd) {
                        doAdImp(mViewHolder == null ? null : mViewHolder.getContainerView());
                    }

                    /**
                     * 广告点击回调
                     */
                    @Override
                    public void onAdClicked(TanxAdView view, ITanxFeedAd iTanxFeedAd) {
                        doAdClick(mViewHolder == null ? null : mViewHolder.getContainerView());
                    }

                    /**
                     * 广告不感兴趣回调
                     */
                    @Override
                    public void onAdDislike() {
                        // Dislike is only logged, so the bridge receives no close or failure event
                        // for it.
                        LogUtilsBridge.writeD(getLogTag(), "onAdDislike");
                    }

                    /**
                     * 广告关闭回调
                     */
                    @Override
                    public void onAdClose() {
                        doAdClose(mViewHolder == null ? null : mViewHolder.getContainerView());
                    }
                });
    }

    /**
     * 阿里妈妈 竞胜结果上报回调
     *
     * @param iTanxBiddingRequest 原生广告对象
     */
    private void reportBidSuccessResult(List<ITanxAdBidding> iTanxBiddingRequest) {
        // The callback only logs. The bridge's win was already reported in bidSuccess, without
        // waiting for this callback.
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈信息流自渲染广告竞胜上报回调");
    }

    /**
     * 阿里妈妈 竞败结果上报回调
     *
     * @param iTanxBiddingRequest 原生广告对象
     */
    private void reportBidFailResult(List<ITanxAdBidding> iTanxBiddingRequest) {
        // The callback only logs, and doBidFail in bidFail does not wait for it.
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈信息流自渲染广告竞败上报回调");
    }


    @Override
    public void bidSuccess(LossAdData lossAdData) {
        // Reporting needs both the loaded ad and the loader that produced it. If either is
        // missing, an error log is uploaded and nothing is reported.
        if (null == mITanxFeedAd || null == mITanxRequestLoader) {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016),
                    " mITanxFeedAd=" + mITanxFeedAd + ",mITanxRequestLoader=" + mITanxRequestLoader,
                    getErrorTypeOther());
            return;
        }
        // On a win, both the win price and the ad price are set to this adapter's own price.
        TanxBiddingInfo bidInfo = mITanxFeedAd.getBiddingInfo();
        bidInfo.setBidResult(true);// 竞胜
        bidInfo.setWinPrice(this.getPrice());// 提交我方最终价格
        bidInfo.setAdPrice(this.getPrice());
        mITanxFeedAd.setBiddingResult(bidInfo);// 回传竞价信息
        ArrayList<ITanxAdBidding> iTanxAdBiddingList = new ArrayList<>();
        iTanxAdBiddingList.add(mITanxFeedAd);
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈信息流自渲染广告发起竞胜上报");
        // The report goes through the loader that made the request. doBidSuccess runs immediately
        // after, with extra info built from the same bidding info.
        mITanxRequestLoader.biddingResult(iTanxAdBiddingList, this::reportBidSuccessResult);
        doBidSuccess(TXInitAdapter.getBidExtraInfo(bidInfo));
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        // With isLoadFail set, nothing is sent to Tanx and doBidFail is not called either.
        if (isLoadFail) {
            return;
        }
        if (null == mITanxFeedAd || null == mITanxRequestLoader) {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017),
                    " mITanxFeedAd=" + mITanxFeedAd + ",mITanxRequestLoader=" + mITanxRequestLoader,
                    getErrorTypeOther());
            return;
        }

        // On a loss, the win price comes from the winning ad's data and the ad price is this
        // adapter's own price, so Tanx receives both sides.
        TanxBiddingInfo bidInfo = mITanxFeedAd.getBiddingInfo();
        bidInfo.setBidResult(false);// 竞败
        bidInfo.setWinPrice(winAdData.getPrice());// 告知对方 对方最终价格
        bidInfo.setAdPrice(this.getPrice());// 告知对方 我方最终价格
        mITanxFeedAd.setBiddingResult(bidInfo);// 回传物料竞价信息
        ArrayList<ITanxAdBidding> iTanxAdBiddings = new ArrayList<>();
        iTanxAdBiddings.add(mITanxFeedAd);
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈信息流自渲染广告发起竞败上报");
        // As with a win, the report goes through the loader, and doBidFail follows right away
        // without waiting for the callback.
        mITanxRequestLoader.biddingResult(iTanxAdBiddings, this::reportBidFailResult);
        doBidFail(TXInitAdapter.getBidExtraInfo(bidInfo));
    }

    /**
     * Each resource is destroyed and then cleared, so a second call does nothing. Pending image
     * and interaction callbacks then see a null holder.
     */
    @Override
    public void destroyAd() {
        if (null != mITanxFeedAd) {
            mITanxFeedAd.destroy();
            mITanxFeedAd = null;
        }
        mITanxRequestLoader = null;
        if (null != mViewHolder) {
            mViewHolder.destroy();
            mViewHolder = null;
        }
        if (null != mITanxVideoView) {
            mITanxVideoView.destroy();
            mITanxVideoView = null;
        }
    }

    @Override
    public String getRawEcpm() {
        if (null != mITanxFeedAd) {
            // Returns the raw bid price as text, or null when no ad has been stored.
            return String.valueOf(mITanxFeedAd.getBidInfo().getBidPrice());
        }
        return null;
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
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isUsable() {
        // The ad is usable only while the loader and ad exist and the ad is younger than the cache
        // limit. For example, if it was cached at 1000 ms with a 5000 ms limit, it is usable at
        // 5999 ms but not at 6000 ms.
        return null != mITanxRequestLoader
                && null != mITanxFeedAd
                && SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime();
    }

    @Override
    public int getEcpm() {
        if (null != mITanxFeedAd) {
            // ecpm starts at 0, so if getBidInfo or getBidPrice throws, the uploaded log shows 0
            // rather than a real price.
            long ecpm = 0;
            try {
                ecpm = mITanxFeedAd.getBidInfo().getBidPrice();
                // BigDecimal.intValue keeps only the low 32 bits, so a bid price outside the int
                // range does not fit in the result.
                return new BigDecimal(ecpm).intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035),
                        "价格返回异常，原始价格 ecpm=" + ecpm + " 异常信息=" + e);
                // Any exception while reading the price, such as missing bid info, yields the
                // configured fallback price instead of propagating.
                return getExceptionBidDefaultPrice();
            }
        }
        // When no ad is stored, the error is logged and a separate fallback price for that case is
        // returned.
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043),
                "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public String getParentAdId() {
        // If getRequestId throws, the exception text is appended to the fixed prefix. With no ad,
        // only the prefix is returned.
        if (null != mITanxFeedAd) {
            try {
                return mITanxFeedAd.getRequestId();
            } catch (Exception e) {
                return "tx_native_view" + e;
            }
        }
        return "tx_native_view";
    }
}
