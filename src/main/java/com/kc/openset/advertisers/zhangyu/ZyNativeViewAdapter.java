/*
 * Shows an SDK native ad rendered by the app itself: it loads the same NativeAd as the
 * SDK-rendered adapter but fills a ViewHolder layout from the response fields. renderAd chooses
 * between the app-info block and a plain icon, and between a video view and a loaded image. It
 * then binds the holder's click and close views through bindUnifiedView, whose events are sent to
 * the bridge. Taps on the compliance links reach onClick and open an in-app web page. destroyAd
 * releases the ad, the response and the view holder, in that order.
 */
package com.kc.openset.advertisers.zhangyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kc.openset.activity.OSETNativeViewAdAppInfoWebViewActivity;
import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.Octopus;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.model.ComplianceInfo;

import java.util.Collections;

public class ZyNativeViewAdapter extends BaseNativeViewBridge implements View.OnClickListener {

    /**
     * Created by toLoadAd and cleared by destroyAd; bidding, pricing and validity all read it.
     */
    public NativeAd nativeAd; // 广告对象
    public NativeAdResponse nativeAdResponse; // 原生广告对象

    /**
     * 广告加载监听
     */
    private NativeAdListener createAdListener() {
        return new NativeAdListener() {
            /**
             * 广告加载失败回调时触发
             */
            @Override
            public void onAdFailed(int errorCode) {
                doAdLoadFailed(String.valueOf(errorCode), "章鱼信息流自渲染广告加载失败!");
            }

            /**
             * 广告加载成功回调时触发
             */
            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                // Null is treated as failure, so renderAd and onClick only ever see a response
                // from a real successful load.
                if (nativeAdResponse == null) {
                    doAdLoadFailed(String.valueOf(70020), "章鱼信息流自渲染广告加载成功，但是返回对象为空。nativeAdResponse=null!");
                    return;
                }
                // 保存返回的原生广告对象
                ZyNativeViewAdapter.this.nativeAdResponse = nativeAdResponse;
                // 回调广告加载成功
                doAdLoadSuccess();
            }

        };
    }

    @Override
    public String getAdFront() {
        return "ZY";
    }

    @Override
    public String getLogTag() {
        return "ZYNativeViewAdapter";
    }

    @Override
    public void destroyAd() {
        // Each resource is null-checked and then nulled, so repeated destroyAd calls are harmless.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (nativeAdResponse != null) {
            nativeAdResponse.destroy();
            nativeAdResponse = null;
        }
        if (viewHolder != null) {
            viewHolder.destroy();
            viewHolder = null;
        }
    }

    @Override
    public String getAdvertisers() {
        // advertisers 章鱼信息流广告
        return "zhangyu";
    }

    @Override
    public String getParentAdId() {
        if (nativeAd != null) {
            // The fallback id covers calls made before toLoadAd has created the ad.
            return nativeAd.getRequestId();
        }
        return "zy_native_view";
    }

    @Override
    public int getEcpm() {
        if (nativeAd != null) {
            return nativeAd.getPrice();
        }
        // With no ad object, an error log is uploaded and the base default price stands in for
        // bidding.
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public boolean isUsable() {
        // All three must hold: the ad exists, the SDK still reports it valid, and a response was
        // stored.
        return nativeAd != null && nativeAd.isValid() && nativeAdResponse != null;
    }

    @Override
    public void toLoadAd() {
        // The timeout is set before construction so that it governs this load.
        Octopus.setTimeout(getDefaultLoadTimeout());
        nativeAd = new NativeAd(getContext(), getPosId(), createAdListener());
        // 点击广告时使用原生浏览器打开
        nativeAd.openAdInNativeBrowser(true);
        //调用sdk加载广告接口
        nativeAd.loadAd();
    }

    /**
     * Filled by renderAd; bindAdView and onClick read it, and destroyAd releases it.
     */
    public ViewHolderManager.ViewHolder viewHolder;

    @Override
    public void toShowAd(Activity activity) {
        renderAd(activity);
    }

    /**
     * 渲染广告
     */
    private void renderAd(Activity activity) {
        // With no holder or no response, nothing is shown and no failure is reported to the
        // bridge.
        viewHolder = getViewHolder(activity);
        if (viewHolder == null) {
            return;
        }
        if (nativeAdResponse == null) {
            return;
        }
        String title = nativeAdResponse.getTitle(); // 广告标题
        String desc = nativeAdResponse.getDescription(); // 描述
        String ctaText = nativeAdResponse.getButtonText(); // 按钮文本
        String imageUrl = nativeAdResponse.getImageUrl(); // 广告图片
        String iconUrl = nativeAdResponse.getIconUrl(); // ICON图片
        nativeAdResponse.getImageUrls();
        int adType = nativeAdResponse.getInteractionType(); // 2-应用下载广告
        ComplianceInfo complianceInfo = nativeAdResponse.getComplianceInfo();
        String sourceUrl = nativeAdResponse.getLogoUrl(); // 来源url
        // The app-info block is used only for interaction type 2 with compliance info present;
        // type 2 without compliance info falls back to the plain icon.
        boolean isAppAd = adType == 2;
        if (isAppAd && complianceInfo != null) {
            // 设置app信息
            viewHolder.setAppInfoVisibility(true);
            viewHolder.setAppName(complianceInfo.getAppName());
            viewHolder.setAppAuthorName(complianceInfo.getDeveloperName());
            viewHolder.setAppVersion(complianceInfo.getAppVersion());
            viewHolder.setIcon(activity, complianceInfo.getAppIconURL());
            // These three views send taps to onClick, which tells them apart by comparing views.
            viewHolder.setClickListener(viewHolder.getPermission(), this);
            viewHolder.setClickListener(viewHolder.getAppPrivacy(), this);
            viewHolder.setClickListener(viewHolder.getAppFunction(), this);
        } else {
            viewHolder.setAppInfoVisibility(false);
            viewHolder.setIcon(activity, iconUrl);
        }
        viewHolder.setTitle(title);
        // The source text is cleared, so only the logo image marks the ad's source.
        viewHolder.setSource("");
        viewHolder.setSourceImg(activity, sourceUrl);
        viewHolder.setContent(desc);
        viewHolder.setAct(ctaText);
        ViewGroup videoLayout = viewHolder.getVideoView();
        // 素材类型 2 按视频处理
        if (nativeAdResponse.isVideo() || nativeAdResponse.getMaterialType() == 2) {
            // 视频广告隐藏图片
            viewHolder.hideAdImg();
            // The image is hidden for video in every case, but the SDK video view is added only
            // when the holder has a video layout.
            if (videoLayout != null) {
                View videoView = nativeAdResponse.getVideoView(activity);
                videoLayout.addView(videoView);
            }
        } else {
            // For image ads the video layout is hidden, and the image loads only when both the URL
            // and the image view exist.
            if (videoLayout != null) {
                videoLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView adImgView = viewHolder.getAdImgView();
                if (adImgView != null) {
                    ImgLoadUtilsBridge.loadImage(activity, imageUrl, adImgView);
                }
            }
        }
        // Binding runs after every field is filled; the holder's container view must be a
        // ViewGroup for the cast to hold.
        bindAdView((ViewGroup) viewHolder.getContainerView());
        viewLoadToShow(viewHolder.getContainerView());
    }

    //打开应用信息页面
    private void openAppInfoPage(Context context, String url, int urlType) {
        // The activity gets the URL, an HTML flag, the app name and urlType; the app name is read
        // from the response's compliance info.
        Intent intent = new Intent(context, OSETNativeViewAdAppInfoWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isHtml", true);
        intent.putExtra("appName", nativeAdResponse.getComplianceInfo().getAppName());
        intent.putExtra("urlType", urlType);
        context.startActivity(intent);
    }

    /**
     * 绑定广告视图、点击视图和关闭视图，并监听广告事件
     *
     * @param adContainer 信息流广告容器
     */
    private void bindAdView(ViewGroup adContainer) {
        // The close view is wrapped in a one-item list. Event callbacks get this same container,
        // held strongly here rather than through a weak reference as in ZyNativeAdapter.
        nativeAdResponse.bindUnifiedView(adContainer, viewHolder.getClickViews(), Collections.singletonList(viewHolder.getCloseView()), new NativeAdEventListener() {

            /**
             * 信息流广告曝光时触发
             */
            @Override
            public void onADExposed() {
                doAdImp(adContainer);
            }

            /**
             * 信息流广告被点击时触发
             */
            @Override
            public void onAdClick() {
                doAdClick(adContainer);
            }

            /**
             * 信息流广告被用户主动关闭时触发
             */
            @Override
            public void onAdClose() {
                doAdClose(adContainer);
            }

            @Override
            public void onAdRenderFailed(int errorCode) {
                // Render errors are reported as show failures, without the container, unlike the
                // SDK-rendered adapter.
                doAdShowFail(String.valueOf(errorCode), "章鱼信息流自渲染广告渲染失败!");
            }

        });
    }

    @Override
    public void bidFail(WinAdData adData, boolean isLoadFail) {
        if (nativeAd == null) {
            LogUtilsBridge.writeD(getLogTag(), "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mNativeAd=" + nativeAd, getErrorTypeOther());
            return;
        }
        //竞败上报
        int bid = adData.getPrice();
        String reasCode;
        // Same choice as in ZyNativeAdapter: a failed load gives "1006", a usable ad "1002",
        // otherwise "1005".
        if (isLoadFail) {
            reasCode = "1006";
        } else {
            if (isUsable()) {
                reasCode = "1002";
            } else {
                reasCode = "1005";
            }
        }
        String winAdvertisers = AdvertiserUtils.convertAdvertisers(adData.getAdvertisers());
        nativeAd.sendLossNotice(bid, reasCode, winAdvertisers);
        doBidFail();
        // nativeAd is non-null here, so getEcpm logs the SDK price rather than the default.
        LogUtilsBridge.writeD(getLogTag(), "竞败上报成功 章鱼价格:" + getEcpm() + "  竞胜信息:" + adData + " isLoadFail:" + isLoadFail);
    }

    @Override
    public void bidSuccess(LossAdData adData) {
        if (nativeAd != null) {
            // The win notice sends the price that BaseConfig.getSecondPrice derives from getPrice.
            int bid = BaseConfig.getSecondPrice(getPrice());
            nativeAd.sendWinNotice(bid);
            doBidSuccess();
            LogUtilsBridge.writeD(getLogTag(), "竞胜上报成功 章鱼价格:" + getEcpm() + " 上报二价:" + bid);
        } else {
            LogUtilsBridge.writeD(getLogTag(), "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mNativeAd=" + nativeAd, getErrorTypeOther());
        }
    }

    @Override
    public void onClick(View v) {
        // Tapped views map to URL types: permissions to 101, privacy to 100, function description
        // to 102; any other view is ignored.
        if (nativeAdResponse != null) {
            ComplianceInfo complianceInfo = nativeAdResponse.getComplianceInfo();
            if (v.equals(viewHolder.getPermission())) {
                openAppInfoPage(v.getContext(), complianceInfo.getPermissionsUrl(), 101);
            } else if (v.equals(viewHolder.getAppPrivacy())) {
                openAppInfoPage(v.getContext(), complianceInfo.getPrivacyUrl(), 100);
            } else if (v.equals(viewHolder.getAppFunction())) {
                openAppInfoPage(v.getContext(), complianceInfo.getFunctionDescUrl(), 102);
            }
        }
    }
}
