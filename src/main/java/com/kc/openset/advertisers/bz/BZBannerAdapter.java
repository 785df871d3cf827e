/*
 * Adapts a BeiZi unified native (self-rendered) ad to the shared banner bridge. toLoadAd builds a
 * NativeUnifiedAd whose listener keeps the loaded response and turns SDK callbacks into the base
 * class's load, show-fail, impression and click events. toShowAd later inflates a local layout,
 * fills it from that stored response and hands the view to bannerLoadToShow. The listener and the
 * show path share the response and the weak view reference, so showing must follow a successful
 * load, and destroyAd clears the SDK object, the response and the view.
 */
package com.kc.openset.advertisers.bz;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beizi.ad.internal.utilities.ImageManager;
import com.beizi.fusion.NativeUnifiedAd;
import com.beizi.fusion.NativeUnifiedAdListener;
import com.beizi.fusion.NativeUnifiedAdResponse;
import com.kc.openset.ad.base.bridge.BaseBannerBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BZBannerAdapter extends BaseBannerBridge {
    public static final String FRONT = "BZ";
    public static final String ADVERTISERS = "adscope";
    public static final String TAG = "BZBannerAdapter";
    /**
     * SDK loader created anew on each toLoadAd and released by destroyAd.
     */
    public NativeUnifiedAd nativeUnifiedAd;
    /**
     * Set only in onAdLoaded, and only after the material passes the type check; isUsable, getEcpm
     * and createNativeAd all read it.
     */
    public NativeUnifiedAdResponse nativeUnifiedAdResponse;
    /**
     * Points at the inflated banner so the impression, click and close callbacks can report it
     * without keeping it alive; it stays null until toShowAd runs, and until then those callbacks
     * pass null.
     */
    public WeakReference<View> weakReferenceView;

    @Override
    public String getLogTag() {
        return TAG;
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
    public String getParentAdId() {
        return "bz_banner";
    }

    @Override
    public void destroyAd() {
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
            nativeUnifiedAd = null;
        }
        nativeUnifiedAdResponse = null;
        weakReferenceView = null;
    }

    @Override
    public boolean isUsable() {
        // Usable only while a response exists and the cache age is below getDefaultCacheTime, with
        // age measured on elapsedRealtime from getStartCacheTime; e.g. start 10000 ms, now 70000
        // ms and limit 60000 ms give age 60000, which is not below the limit, so the ad is
        // unusable.
        return nativeUnifiedAdResponse != null && (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
    }

    @Override
    public int getEcpm() {
        // Without a response no price can be read, so error 70043 is uploaded and the base class's
        // default bid price is returned instead.
        if (nativeUnifiedAdResponse != null) {
            return nativeUnifiedAdResponse.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void toLoadAd() {
        nativeUnifiedAd = createAndSetAdAllListener();
        //需要加载广告的时候调用加载广告方法
        nativeUnifiedAd.loadAd();
    }

    @Override
    public void toShowAd(Activity activity) {
        createNativeAd(activity);
    }

    /**
     * 设置广告事件监听
     */
    private NativeUnifiedAd createAndSetAdAllListener() {
        return new NativeUnifiedAd(getActivity(), getPosId(), new NativeUnifiedAdListener() {

            @Override
            public void onAdFailed(int code) {
                // One callback serves both phases, so isLoadSuccess decides whether the code is
                // reported as a show failure or as a load failure.
                if (isLoadSuccess()) {
                    doAdShowFail(String.valueOf(code), "播放失败");
                } else {
                    doAdLoadFailed(String.valueOf(code), "加载失败");
                }
            }

            @Override
            public void onAdLoaded(NativeUnifiedAdResponse response) {
                List<String> imgs = response.getImgList();
                // Material with no single image URL but a non-empty image list is treated as
                // multi-image and rejected with 70025, and the response is not kept; when both the
                // URL and the list are empty, the response is still accepted.
                if (TextUtils.isEmpty(response.getImageUrl()) && (imgs != null && !imgs.isEmpty())) {
                    doAdLoadFailed(String.valueOf(70025), "倍孜自渲染广告加载成功，但是返回的广告素材类型不是当前适配支持的广告类型，目前支持的广告类型有 单图，视频，当前返回的广告素材类型是多图");
                    return;
                }
                nativeUnifiedAdResponse = response;
                doAdLoadSuccess();
            }

            @Override
            public void onAdShown() {
                // The reference is null before toShowAd and after destroyAd, and the callback then
                // reports a null view.
                doAdImp(weakReferenceView == null ? null : weakReferenceView.get());
            }

            @Override
            public void onAdClick() {
                doAdClick(weakReferenceView == null ? null : weakReferenceView.get());
            }
        }, getDefaultLoadTimeout(), 1);
    }

    /**
     * Builds the banner view from the stored response, so nativeUnifiedAdResponse must be
     * non-null, which means a successful load must come first.
     */
    private void createNativeAd(Activity activity) {
        //这里是自定义广告view
        View adView = LayoutInflater.from(getContext()).inflate(R.layout.oset_bz_banner, null);
        // Stored first so the SDK's impression and click callbacks, and the close handler, can
        // report this view.
        weakReferenceView = new WeakReference<View>(adView);
        FrameLayout fl_bz_banner_video = adView.findViewById(R.id.fl_bz_banner_video);
        TextView tv_bz_banner_content = adView.findViewById(R.id.tv_bz_banner_content);
        TextView tv_bz_banner_title = adView.findViewById(R.id.tv_bz_banner_title);
        ImageView iv_bz_banner_act = adView.findViewById(R.id.iv_bz_banner_act);
        ImageView iv_bz_banner_close = adView.findViewById(R.id.iv_bz_banner_close);
        String actionText = nativeUnifiedAdResponse.getActionText();//广告行动文案
        String description = nativeUnifiedAdResponse.getDescription();//广告描述
        boolean video = nativeUnifiedAdResponse.isVideo();//是否是视频广告
        String title = nativeUnifiedAdResponse.getTitle();//广告标题
        nativeUnifiedAdResponse.getIconUrl();//广告图标
        String imageUrl = nativeUnifiedAdResponse.getImageUrl();//大图
        List<String> imgList = nativeUnifiedAdResponse.getImgList();//多图数组
        nativeUnifiedAdResponse.getMaterialType();//返回广告的类型。目前用不到
        ViewGroup vContainer = nativeUnifiedAdResponse.getViewContainer();//返回广告渲染创建的容器
        // The SDK container is reset only when it is a FrameLayout: it gets full width and
        // wrap-content height, and its old children are removed so repeated shows don't stack
        // media.
        if (vContainer instanceof FrameLayout) {
            vContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vContainer.removeAllViews();
        }
        View videoView = nativeUnifiedAdResponse.getVideoView();//视频广告View，可用安放到需要的位置
        tv_bz_banner_title.setText(title);
        tv_bz_banner_content.setText(description);
        ImgLoadUtilsBridge.loadImage(getContext(), actionText, iv_bz_banner_act);
        // A video ad puts the SDK's video view in the container. Otherwise one ImageView loads
        // imageUrl, falls back to the first list entry, and stays empty when both are missing.
        if (video) {
            vContainer.addView(videoView);
        } else {
            //这是单图
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageManager.with(activity).load(imageUrl).into(iv);
            } else if (imgList != null && !imgList.isEmpty()) {
                ImageManager.with(activity).load(imgList.get(0)).into(iv);
            }
            vContainer.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
        // The container, now holding the media, is nested in the layout's media frame.
        fl_bz_banner_video.addView(vContainer);
        //注册要响应点击交互创建view的列表，register的view为可响应点击的View。
        List<View> clickViews = new ArrayList<>();
        clickViews.add(vContainer);//视频区域
        clickViews.add(adView);//广告整体大区域
        clickViews.add(fl_bz_banner_video);//视频区域
        clickViews.add(tv_bz_banner_content);//文案区域
        clickViews.add(tv_bz_banner_title);//文案区域
        clickViews.add(iv_bz_banner_act);//文案区域
        nativeUnifiedAdResponse.registerViewForInteraction(clickViews);
        iv_bz_banner_close.setOnClickListener(this::onCloseClick);

        // Passes the finished view to the base class for display.
        bannerLoadToShow(adView);
    }

    private void onCloseClick(View view) {
        // Close reports the same weakly held view that the other callbacks use.
        doAdClose(weakReferenceView == null ? null : weakReferenceView.get());
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {

        // This ad type has no bidding, so both bid callbacks only log an error.
        LogUtilsBridge.writeE(getLogTag(), "bidSuccess-倍孜原生自渲染广告没有bidding");
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean winSuccess) {
        LogUtilsBridge.writeE(getLogTag(), "bidFail-倍孜原生自渲染广告没有bidding");
    }

}
