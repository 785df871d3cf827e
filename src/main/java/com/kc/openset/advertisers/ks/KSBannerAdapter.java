/*
 * Wraps a single native ad from the Kuaishou SDK (KsAdSDK) as a self-rendered banner. toLoadAd
 * builds a one-ad KsScene from the numeric position id. The load listener keeps the first ad only
 * if it is a video ad (types 1 or 8) with a video view or an image ad (type 2) with images, and
 * its interaction type is non-zero. toShowAd then inflates a banner layout, fills it from
 * mKsNativeAd, registers the clickable views with the SDK and passes the view to bannerLoadToShow.
 * Weak references to the container and the action button let SDK callbacks report clicks,
 * impressions, closes and download progress without keeping the views alive.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseBannerBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsApkDownloadListener;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class KSBannerAdapter extends BaseBannerBridge implements View.OnClickListener {
    public static final String TAG = "KSBannerAdapter";
    public static final String ADVERTISERS = "Hobonn";
    public static final String FRONT = "KS";
    public KsNativeAd mKsNativeAd;
    /**
     * Both references are set in createNativeAd. Callbacks pass null to the bridge, or skip the
     * button update, when a reference was never set or has been cleared.
     */
    public WeakReference<ViewGroup> mContainerWeakReference;
    public WeakReference<Button> mBtnActWeakReference;

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public String getParentAdId() {
        // Returns a fixed parent id whether or not an ad is loaded.
        return "ks_banner";
    }

    @Override
    public boolean isUsable() {
        // Uses the same cache rule as the other bridges: a held ad whose age is below the default
        // cache time.
        return mKsNativeAd != null && (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
    }

    @Override
    public void bidFail(WinAdData maxBidAdData, boolean isLoadFail) {
        if(isLoadFail){
            return;
        }
        if (mKsNativeAd != null) {
            int loseReason;
            AdExposureFailedReason adExposureFailedReason = KSInitAdapter.getBiddingFailReason(maxBidAdData);
            // The reason code is 2 while the ad is still within its cache window and 3 once it has
            // expired. The same code goes to the SDK report and to the bid-fail extra info.
            if (isUsable()){
                loseReason = 2;
                mKsNativeAd.reportAdExposureFailed(2, adExposureFailedReason);
            }else{
                loseReason = 3;
                mKsNativeAd.reportAdExposureFailed(3, adExposureFailedReason);
            }
            doBidFail(KSInitAdapter.getBidFailExtraInfo(adExposureFailedReason,loseReason));
            LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + maxBidAdData + " isLoadFail:" + isLoadFail);
        } else {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mKsNativeAd != null) {
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            // Gives the SDK both this ad's own price and the derived second price.
            mKsNativeAd.setBidEcpm(getPrice(),secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
        }
    }

    @Override
    public void toLoadAd() {
        try {
            // Long.parseLong throws on a non-numeric position id. That exception, and any thrown
            // while starting the load, is caught and reported as a 70015 load failure.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPosId()))
                    .adNum(1)
                    .build();
            loadAndSetAdLoadListener(scene);
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e.toString());
        }

    }

    private void loadAndSetAdLoadListener(KsScene scene) {
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int code, String msg) {

                doAdLoadFailed(String.valueOf(code), msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // Only the first ad in the list is used. A null list, an empty list or a null
                // first element all count as a load failure.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    doAdLoadFailed(String.valueOf(70020), "快手原生自渲染加载成功，但是返回的广告集合为空，list=" + list);
                    return;
                }
                KsNativeAd ksNativeAd = list.get(0);
                int type = ksNativeAd.getMaterialType();
                // material types 1 and 8 are rendered as video, 2 as image
                switch (type) {
                    case 1:
                    case 8:
                        // Confirms that the SDK can build a video view. This view is discarded,
                        // and createNativeAd requests a new one at show time.
                        if (ksNativeAd.getVideoView(getContext(), new KsAdVideoPlayConfig.Builder().build()) == null) {
                            doAdLoadFailed(String.valueOf(70020), "快手自渲染广告加载成功，视频view对象返回空");
                            return;
                        }
                        break;
                    case 2:
                        List<KsImage> imageList = ksNativeAd.getImageList();
                        if (imageList == null || imageList.isEmpty()) {
                            doAdLoadFailed(String.valueOf(70020), "快手自渲染广告加载成功，图片集合返回空");
                            return;
                        }
                        break;
                    // Any other material type is rejected with 70025, and the message lists the
                    // supported types.
                    default:
                        doAdLoadFailed(String.valueOf(70025), "快手自渲染广告加载成功，但是返回的广告素材类型不是当前适配支持的广告类型，目前支持的广告类型有\"1、8、2\"，当前返回的广告素材类型是\"" + type + "\"");
                        return;
                }
                int interactionType = ksNativeAd.getInteractionType();
                // Interaction type 0 is rejected as unsupported, even when the material is valid.
                if (interactionType == 0) {
                    doAdLoadFailed(String.valueOf(70025), "快手自渲染广告加载成功，但是返回的广告素材交互类型不是当前所支持的类型，返回的广告交互类型是 interactionType=" + interactionType);
                    return;
                }
                // The ad is stored only after every check passes, so isUsable and the bid
                // callbacks only ever see a validated ad.
                mKsNativeAd = ksNativeAd;
                doAdLoadSuccess();
            }
        });
    }

    @Override
    public void toShowAd(Activity activity) {
        createNativeAd(activity);
    }

    private void createNativeAd(Activity activity) {
        // The layout is inflated with no parent. Its root becomes the container that is registered
        // with the SDK and held through the weak reference.
        View adView = LayoutInflater.from(activity).inflate(R.layout.oset_ks_banner, null);
        ViewGroup viewGroup = (ViewGroup) adView;
        mContainerWeakReference = new WeakReference<>(viewGroup);
        ImageView close = adView.findViewById(R.id.iv_ks_banner_close);
        ImageView ad_img = adView.findViewById(R.id.iv_ks_banner_img);
        ImageView logo = adView.findViewById(R.id.iv_ks_banner_logo_ks);
        TextView sourceName = adView.findViewById(R.id.tv_ks_banner_text_ks);
        TextView description = adView.findViewById(R.id.tv_ks_banner_content);
        TextView app_name = adView.findViewById(R.id.tv_ks_banner_title);
        FrameLayout ad_video = adView.findViewById(R.id.fl_ks_banner_video);
        Button act_btn = adView.findViewById(R.id.btn_ks_banner_act);
        mBtnActWeakReference = new WeakReference<>(act_btn);

        String mDescription = mKsNativeAd.getAdDescription();
        String mProductName = mKsNativeAd.getProductName();
        mKsNativeAd.getAppIconUrl();
        String mLogoUrl = mKsNativeAd.getAdSourceLogoUrl(1);
        String mSourceName = mKsNativeAd.getAdSource();
        // The video view is fetched for every material type but is only added to the layout when
        // isVideo is true.
        View mAdVideo = mKsNativeAd.getVideoView(getContext(), new KsAdVideoPlayConfig.Builder().build());
        String act_name = mKsNativeAd.getActionDescription();
        int materialType = mKsNativeAd.getMaterialType();
        int interactionType = mKsNativeAd.getInteractionType();
        List<KsImage> imageList = mKsNativeAd.getImageList();

        boolean isVideo = false;
        boolean isOpenHap = false;
        KsImage image = null;
        // For image material only the first image is shown. The load check ensured the list was
        // non-empty at load time.
        switch (materialType) {
            case 1:
            case 8:
                isVideo = true;
                break;
            case 2:
                if (imageList != null) {
                    image = imageList.get(0);
                }
                break;
        }
        // Interaction type 1 puts the app name in the title; any other type shows the product
        // name.
        switch (interactionType) {
            case 1:
                isOpenHap = true;
                break;
        }

        String mAppName = mKsNativeAd.getAppName();
        // The title text is chosen from isOpenHap.
        app_name.setText(isOpenHap ? mAppName : mProductName);
        close.setOnClickListener(this);
        act_btn.setText(act_name);
        sourceName.setText(mSourceName);
        ImgLoadUtilsBridge.loadImage(activity, mLogoUrl, logo);
        description.setText(mDescription);
        if (isVideo) {
            ad_img.setVisibility(View.GONE);
            ad_video.addView(mAdVideo);
        } else {
            ad_video.setVisibility(View.GONE);
            if (image != null) {
                ImgLoadUtilsBridge.loadImage(activity, image.getImageUrl(), ad_img, getBannerImgRadius());
            }
        }

        // Each content view and the action button are registered with the value 2. The close
        // button is left out, so its clicks reach onClick as a close rather than being counted as
        // ad clicks.
        HashMap<View, Integer> mAdClickViewHashMap = new HashMap<>();

        mAdClickViewHashMap.put(ad_img, 2);
        mAdClickViewHashMap.put(logo, 2);
        mAdClickViewHashMap.put(sourceName, 2);
        mAdClickViewHashMap.put(description, 2);
        mAdClickViewHashMap.put(app_name, 2);
        mAdClickViewHashMap.put(ad_video, 2);
        mAdClickViewHashMap.put(act_btn, 2);

        // The download listener is attached before registration so that the action button label
        // tracks download state from the first interaction.
        mKsNativeAd.setDownloadListener(getDownloadListener());
        registerView(mKsNativeAd, activity, viewGroup, mAdClickViewHashMap);
        // Hands the fully built banner view to the bridge for display.
        bannerLoadToShow(adView);
    }

    private void registerView(KsNativeAd ksNativeAd, Activity activity,
                              ViewGroup container, HashMap<View, Integer> mAdClickViewHashMap) {
        ksNativeAd.registerViewForInteraction(activity, container, mAdClickViewHashMap, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                // If the container is already gone, null is passed to doAdClick.
                doAdClick(mContainerWeakReference == null ? null : mContainerWeakReference.get());
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                // Impressions are reported to the bridge with the weakly held container, or null
                // if it has been cleared.
                doAdImp(mContainerWeakReference == null ? null : mContainerWeakReference.get());
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                LogUtilsBridge.writeD(TAG,"handleDownloadDialog");
                return false;
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtilsBridge.writeD(TAG,"onDownloadTipsDialogDismiss");
            }

            @Override
            public void onDownloadTipsDialogShow() {
                LogUtilsBridge.writeD(TAG,"onDownloadTipsDialogShow");
            }
        });
    }

    /**
     * Maps each download state to a label on the action button. Progress is shown as "n/100", so
     * progress 42 becomes "42/100", with the number formatted for Locale.CHINA. Each update is
     * skipped when the button is no longer reachable.
     */
    private KsAppDownloadListener getDownloadListener() {
        return new KsApkDownloadListener() {
            @Override
            public void onPaused(int progress) {
                if (mBtnActWeakReference != null && mBtnActWeakReference.get() != null) {
                    mBtnActWeakReference.get().setText("继续下载");
                }
            }

            @Override
            public void onIdle() {
                if (mBtnActWeakReference != null && mBtnActWeakReference.get() != null) {
                    mBtnActWeakReference.get().setText("立即下载");
                }
            }

            @Override
            public void onDownloadFailed() {
                if (mBtnActWeakReference != null && mBtnActWeakReference.get() != null) {
                    mBtnActWeakReference.get().setText("重新下载");
                }
            }

            @Override
            public void onDownloadFinished() {
                if (mBtnActWeakReference != null && mBtnActWeakReference.get() != null) {
                    mBtnActWeakReference.get().setText("立即安装");
                }
            }

            @Override
            public void onInstalled() {
                if (mBtnActWeakReference != null && mBtnActWeakReference.get() != null) {
                    mBtnActWeakReference.get().setText("立即打开");
                }
            }

            @Override
            public void onProgressUpdate(int progress) {
                if (mBtnActWeakReference != null && mBtnActWeakReference.get() != null) {
                    mBtnActWeakReference.get().setText(String.format(Locale.CHINA, "%d/100", progress));
                }
            }

            @Override
            public void onDownloadStarted() {
                if (mBtnActWeakReference != null && mBtnActWeakReference.get() != null) {
                    mBtnActWeakReference.get().setText("立即下载");
                }
            }
        };
    }

    @Override
    public void destroyAd() {
        // Only the ad reference is cleared, so isUsable becomes false. The inflated views and weak
        // references are left as they are.
        mKsNativeAd = null;
    }

    @Override
    public int getEcpm() {
        if (mKsNativeAd != null) {
            return mKsNativeAd.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public String getAdFront(){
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
    public void onClick(View v) {
        doAdClose(mContainerWeakReference == null ? null : mContainerWeakReference.get());
    }
}
