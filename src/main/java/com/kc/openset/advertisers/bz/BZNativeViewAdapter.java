/*
 * Adapts the BeiZi native unified ad to the BaseNativeViewBridge contract as a self-rendered
 * native ad. toLoadAd builds a NativeUnifiedAd whose listener forwards load, failure, impression
 * and click events to the base bridge, storing the response only when it is a single image or
 * video. toShowAd then fills a ViewHolder from that response, places the SDK's video view or a new
 * ImageView inside the SDK container, and registers click and close handling. destroyAd releases
 * the holder and SDK ad and clears the response, so isUsable and getEcpm then take their
 * empty-response paths.
 */
package com.kc.openset.advertisers.bz;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beizi.ad.internal.utilities.ImageManager;
import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdListener;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.util.LoadDrawableListener;

import java.util.List;

public class BZNativeViewAdapter extends BaseNativeViewBridge {
    public static final String TAG = "BZNativeViewAdapter";
    public static final String FRONT = "BZ";
    public static final String ADVERTISERS = "adscope";
    public NativeUnifiedAd nativeUnifiedAd;
    public NativeUnifiedAdResponse nativeUnifiedAdResponse;
    public ViewHolderManager.ViewHolder viewHolder;

    /**
     * Bidding hooks only log, because this ad type takes no part in bidding.
     */
    @Override
    public void bidSuccess(LossAdData lossAdData) {
        LogUtilsBridge.writeE(getLogTag(), "bidSuccess-倍孜原生自渲染广告没有bidding");
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isPriceWin) {
        LogUtilsBridge.writeE(getLogTag(), "bidFail-倍孜原生自渲染广告没有bidding");
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getParentAdId() {
        return "bz_native_view";
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    /**
     * Usable only after an accepted load and inside the cache window, e.g. cached at 1000 ms, now
     * 5000 ms, cache time 3000 ms gives 4000, which is not below 3000, so false.
     */
    @Override
    public boolean isUsable() {
        return nativeUnifiedAdResponse != null && (SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime());
    }

    /**
     * The view holder is torn down before the SDK ad, and every field ends up null, so a later
     * show or price lookup sees no loaded ad.
     */
    @Override
    public void destroyAd() {
        if (null != viewHolder) {
            viewHolder.destroy();
            viewHolder = null;
        }
        if (null != nativeUnifiedAd) {
            nativeUnifiedAd.destroy();
            nativeUnifiedAd = null;
        }

        nativeUnifiedAdResponse = null;
    }

    /**
     * The ad object is kept in a field so destroyAd can release it; loadAd answers through the
     * listener built below.
     */
    @Override
    public void toLoadAd() {
        nativeUnifiedAd = createAndSetAdAllListener();
        nativeUnifiedAd.loadAd();
    }

    private NativeUnifiedAd createAndSetAdAllListener() {
        // Every callback reports to the base bridge; the last two arguments are the bridge's
        // default load timeout and a fixed 1.
        return new NativeUnifiedAd(getActivity(), getPosId(), new NativeUnifiedAdListener() {
            @Override
            public void onAdLoaded(NativeUnifiedAdResponse nativeUnifiedAdResponse) {
                List<String> list = nativeUnifiedAdResponse.getImgList();
                // A response with no single-image URL but a non-empty image list is a multi-image
                // ad, which this adapter rejects as a load failure without keeping the response.
                if (TextUtils.isEmpty(nativeUnifiedAdResponse.getImageUrl()) && null != list && !list.isEmpty()) {
                    //自渲染广告加载成功，但是返回的广告素材类型不是当前适配支持的广告类型，目前支持的广告类型有 单图，视频，当前返回的广告素材类型是多图
                    doAdLoadFailed(String.valueOf(70025), "倍孜自渲染广告加载成功，但是返回的广告素材类型不是当前适配支持的广告类型，目前支持的广告类型有 单图，视频，当前返回的广告素材类型是多图");
                } else {
                    // Qualified with the outer class because the parameter has the same name as
                    // the field.
                    BZNativeViewAdapter.this.nativeUnifiedAdResponse = nativeUnifiedAdResponse;
                    doAdLoadSuccess();
                }
            }

            @Override
            public void onAdFailed(int code) {
                // The SDK uses one failure callback for both phases, so a failure after a
                // successful load is reported as a show failure and any earlier one as a load
                // failure.
                if (isLoadSuccess()) {
                    doAdShowFail(String.valueOf(code), "播放失败");
                } else {
                    doAdLoadFailed(String.valueOf(code), "加载失败");
                }
            }

            @Override
            public void onAdShown() {
                // The holder is null before toShowAd or after destroyAd; null is forwarded in that
                // case.
                doAdImp(null == viewHolder ? null : viewHolder.getContainerView());
            }

            @Override
            public void onAdClick() {
                doAdClick(null == viewHolder ? null : viewHolder.getContainerView());
            }
        }, getDefaultLoadTimeout(), 1);
    }

    /**
     * Needs a prior successful load: createNativeAd dereferences the stored response without a
     * null check.
     */
    @Override
    public void toShowAd(Activity activity) {
        createNativeAd(activity);
    }

    @Override
    public int getEcpm() {
        // With no response, an error log is uploaded and the bridge's default price for a missing
        // ad object is returned.
        if (nativeUnifiedAdResponse != null) {
            return nativeUnifiedAdResponse.getECPM();
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    private void createNativeAd(Activity activity) {
        // When no holder can be obtained, the method returns with nothing shown and nothing
        // reported.
        viewHolder = getViewHolder(activity);
        if (viewHolder == null) {
            return;
        }

        String buttonStr = nativeUnifiedAdResponse.getActionText();    //获取按钮素材地址
        String desc = nativeUnifiedAdResponse.getDescription();    //获取广告描述文本
        boolean video = nativeUnifiedAdResponse.isVideo();   //是否为视频广告
        String titleStr = nativeUnifiedAdResponse.getTitle();    //获取广告标题
        String iconUrl = nativeUnifiedAdResponse.getIconUrl();   //获取图标地址
        String imageUrl = nativeUnifiedAdResponse.getImageUrl();  //获取单图素材地址
        final List<String> picUrl = nativeUnifiedAdResponse.getImgList();  //获取多图组图列表
        nativeUnifiedAdResponse.getMaterialType();
        final ViewGroup containerView = nativeUnifiedAdResponse.getViewContainer();  //获取元素容器
        // Only a FrameLayout container is resized and emptied, so content from an earlier show
        // does not pile up; other container types keep their children.
        if (containerView instanceof FrameLayout) {
            containerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            containerView.removeAllViews();
        }
        View videoview = nativeUnifiedAdResponse.getVideoView();  //获取视频view
        viewHolder.setTitle(titleStr);
        viewHolder.setIcon(activity, iconUrl);
        viewHolder.setContent(desc);
        final Button act = viewHolder.getAct();
        // The action text is loaded as an image: on success it replaces the button text as the
        // background, on failure the button is hidden.
        ImgLoadUtilsBridge.getBitmapGlide(activity, buttonStr, new LoadDrawableListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (null != act) {
                    act.setText("");
                    act.setBackground(drawable);
                }
            }

            @Override
            public void onFail() {
                if (null != act) {
                    act.setVisibility(View.GONE);
                }
            }
        });
        final ViewGroup videoParent = viewHolder.getVideoView();
        // The holder's ad badge, source image, source label and app info are all hidden, so only
        // title, icon, text, button and media appear.
        viewHolder.hideAdImg();
        viewHolder.hideSourceImg();
        viewHolder.hideAdSource();
        viewHolder.setAppInfoVisibility(false);
        // Video ads use the SDK's own video view; other ads get a FIT_XY ImageView at full width
        // and wrapped height.
        if (video) {
            //视频
            containerView.addView(videoview);
        } else {
            //单图素材、创建ImageView
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(imageUrl)) {
                //加载单图素材
                ImageManager.with(activity).load(imageUrl).into(imageView);
            } else if (null != picUrl && !picUrl.isEmpty()) {
                //加载多图组图素材中的第一张
                ImageManager.with(activity).load(picUrl.get(0)).into(imageView);
            }
            containerView.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The SDK container is attached only when the holder provides a media parent.
        if (null != videoParent) {
            videoParent.addView(containerView);
        }

        // The SDK container joins the holder's click views, so taps on the media count as ad
        // clicks once registered with the response.
        List<View> clickViewList = viewHolder.getClickViews();
        clickViewList.add(containerView);
        nativeUnifiedAdResponse.registerViewForInteraction(clickViewList);
        viewHolder.setClickListener(viewHolder.getCloseView(), view -> closeAd(view));
        // Runs last, after all views are filled and registered, to hand the finished holder view
        // to the base bridge for display.
        viewLoadToShow(viewHolder.getContainerView());
    }

    /**
     * Reports the close with the holder's container, or null once the holder is gone.
     */
    private void closeAd(View view) {
        doAdClose(null == viewHolder ? null : viewHolder.getContainerView());
    }
}
