/*
 * Loads one self-rendered ad from the 海量 SDK and turns it into a banner view. toLoadAd requests
 * the ad; the load listener rejects unusable material and otherwise stores it in mAdModel, which
 * every later step reads. toShowAd then inflates the layout, fills it from mAdModel, binds click
 * and exposure events and hands the view on. Bidding reports, eCPM and destroyAd act on that same
 * object. Weak references to the root view and the action button let SDK callbacks reach the UI
 * without keeping it alive, and destroyAd clears them.
 */
package com.kc.openset.advertisers.hl;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IAppDownloadListener;
import com.hailiang.advlib.core.IMultiAdObject;
import com.kc.openset.ad.base.bridge.BaseBannerBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HLBannerAdapter extends BaseBannerBridge implements View.OnClickListener {


    public static final String FRONT = "HL";
    public static final String ADVERTISERS = "hailiang";
    /**
     * Set only by a successful load and cleared by destroyAd; null means nothing is loaded, which
     * several methods check before use.
     */
    public IMultiAdObject mAdModel;
    /**
     * Root banner view, held weakly so exposure, click and close callbacks can pass it on without
     * keeping it alive.
     */
    public WeakReference<View> mWeakReferenceView;

    /**
     * Action button whose label the download listener rewrites as the download state changes.
     */
    public WeakReference<Button> mWeakReferenceBtn;


    /**
     * Material and interaction codes compared against values the SDK returns; video, big image and
     * small image are rendered, and group image is rejected at load.
     */
    public static final int MATERIAL_TYPE_SMALL_IMAGE = 1; //小图
    public static final int MATERIAL_TYPE_BIG_IMAGE = 2;   //大图
    public static final int MATERIAL_TYPE_GROUP_IMAGE = 3; //组图
    public static final int MATERIAL_TYPE_VIDEO_H = 4;     //横版视频
    public static final int MATERIAL_TYPE_VIDEO_V = 9;     //竖版视频
    public static final int INTERACTION_TYPE_LANDPAGE = 1; //浏览型广告
    public static final int INTERACTION_TYPE_DOWNLOAD = 2; //下载型广告

    public static final String TAG = "HLNativeAdapter";


    /**
     * 获取日志Tag
     *
     * @return
     */
    @Override
    public String getLogTag() {
        return TAG;
    }


    /**
     * 加载广告数据
     */
    @Override
    public void toLoadAd() {
        // The result arrives later through getLoadListener, not from this call.
        AiClkAdManager.getInstance().createAdRequest()
                .invokeADV(new AdRequestParam.Builder()
                        .adslotID(getPosId())
                        .adType(3)
                        .adLoadListener(getLoadListener())
                        .build());
    }


    /**
     * 加载本地广告
     */
    @Override
    public void toShowAd(Activity activity) {
        // Expects a loaded mAdModel; createView reads it without a null check.
        createView(activity);
    }


    /**
     * 广告展示前检查广告
     *
     * @return true 可用  false 不可用
     */
    public boolean isUsable() {
        // Usable while the age of the cache is below the default cache time: with a start of 10000
        // and a cache time of 30000, at 45000 the age 35000 fails the test and this returns false.
        return mAdModel != null && (SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime());
    }

    /**
     * 完成竞价失败的上报
     *
     * @param adv        胜者信息
     * @param isLoadFail 是否加载失败
     */
    public void bidFail(WinAdData adv, boolean isLoadFail) {
        // Nothing was loaded to report against, so a load failure skips the loss notice entirely.
        if (isLoadFail) {
            return;
        }
        if (mAdModel == null) {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mAdModel=" + mAdModel, getErrorTypeOther());
            return;
        }

        int price = adv.getPrice();
        final String reason;
        // An ad still within its cache time lost on price (101); an expired one is reported as
        // timed out (1001).
        if (isUsable()) {
            reason = HLADNID.Reason.BID_FAIL;
        } else {
            reason = HLADNID.Reason.CACHE_TIMEOUT;
        }

        // The winner's advertiser key is mapped to the platform code the SDK expects, e.g. "baidu"
        // stays "baidu" and an unknown key becomes "other".
        final String winBidderName = HLADNID.getWinBidder(adv.getAdvertisers());
        mAdModel.lossNotice(price, reason, winBidderName);

        // The same price, reason and winner passed to the SDK are also handed to the shared
        // bid-fail callback.
        doBidFail(HLInItAdapter.getBidFailExtraInfo(price, reason, winBidderName));
        LogUtilsBridge.writeD(TAG, "竞败上报成功 海量价格:" + getEcpm() + "  竞胜信息:" + adv + " isLoadFail:false");
    }

    /**
     * 竞胜上报
     *
     * @param adv 竞败信息
     */
    @Override
    public void bidSuccess(LossAdData adv) {
        if (mAdModel != null) {
            //这里要处理二价
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            // The derived price, not the raw eCPM, is what both the SDK notice and the success
            // callback receive, and the log shows both values.
            mAdModel.winNotice(secondPrice);
            doBidSuccess(HLInItAdapter.getBidSuccessExtraInfo(secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 海量价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mAdModel=" + mAdModel, getErrorTypeOther());
        }
    }


    /**
     * 获取ECPM
     *
     * @return
     */
    @Override
    public int getEcpm() {
        if (mAdModel != null) {
            return mAdModel.getECPM();
        }
        //广告对象为空
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        // Without a loaded ad the error is uploaded and the base class default bid price is
        // returned in place of a real eCPM.
        return getAdObjIsNullBidDefaultPrice();
    }


    /**
     * 销毁广告对象
     */
    @Override
    public void destroyAd() {
        if (mAdModel != null) {
            // Views and the state listener are detached before destroy, and the weak references
            // cleared below make the download and event callbacks treat the UI as gone.
            mAdModel.bindView(null, null);
            mAdModel.setADStateListener(null);
            //销毁广告对象
            mAdModel.destroy();
            mAdModel = null;
        }
        mWeakReferenceView = null;
        mWeakReferenceBtn = null;
    }

    /**
     * ADN的前缀，主要用来拼接AD代码
     *
     * @return
     */
    @Override
    public String getAdFront() {
        return FRONT;
    }

    /**
     * ADN的标识，主要用来拼接AD代码
     *
     * @return
     */
    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public String getParentAdId() {
        // Falls back to a fixed key when no ad is loaded.
        return mAdModel != null ? mAdModel.getRequestId() : "hl_banner";
    }


    /**
     * 根据数据生成UI
     *
     * @param activity
     */
    private void createView(Activity activity) {

        // Inflated without a parent; bannerLoadToShow at the end receives it.
        View view = LayoutInflater.from(activity).inflate(R.layout.oset_hl_banner, null);
        ImageView iv_hl_banner_close = view.findViewById(R.id.iv_hl_banner_close);
        ImageView iv_hl_banner_img = view.findViewById(R.id.iv_hl_banner_img);
        FrameLayout fl_hl_banner_video = view.findViewById(R.id.fl_hl_banner_video);
        ImageView iv_hl_banner_logo_hl = view.findViewById(R.id.iv_hl_banner_logo_hl);
        TextView tv_hl_banner_title = view.findViewById(R.id.tv_hl_banner_title);
        TextView tv_hl_banner_content = view.findViewById(R.id.tv_hl_banner_content);
        Button btn_hl_banner_act = view.findViewById(R.id.btn_hl_banner_act);

        // Stored before any callback is bound, so exposure, click and download events can find the
        // view and the button.
        mWeakReferenceView = new WeakReference<>(view);
        mWeakReferenceBtn = new WeakReference<>(btn_hl_banner_act);

        String title = mAdModel.getTitle();
        String desc = mAdModel.getDesc();
        List<String> imageUrls = mAdModel.getImageUrls();

        int materialType = mAdModel.getMaterialType();
        // Horizontal (4) and vertical (9) video share one path; every other type is shown as an
        // image.
        boolean hasVideo = materialType == MATERIAL_TYPE_VIDEO_H || materialType == MATERIAL_TYPE_VIDEO_V;

        int interactionType = mAdModel.getInteractionType(); //交互类型
        String qMLogo = mAdModel.getQMLogo();
        mAdModel.getAppLogoUrl();

        // The label depends on whether the ad is a download ad (2); any other interaction type
        // gets the details label.
        if (interactionType == INTERACTION_TYPE_DOWNLOAD) {
            btn_hl_banner_act.setText("立即下载");
        } else {
            btn_hl_banner_act.setText("查看详情");
        }

        // Video replaces the image view; otherwise the video frame is hidden and only the first
        // image URL is loaded with the banner corner radius.
        if (hasVideo) {
            View videoView = mAdModel.getVideoView(activity);
            iv_hl_banner_img.setVisibility(View.GONE);
            fl_hl_banner_video.addView(videoView);
        } else {
            fl_hl_banner_video.setVisibility(View.GONE);
            if (imageUrls != null && !imageUrls.isEmpty()) {
                String imageUrl = imageUrls.get(0);
                ImgLoadUtilsBridge.loadImage(getContext(),imageUrl,iv_hl_banner_img,getBannerImgRadius()); //图片
            }
        }

        iv_hl_banner_close.setOnClickListener(this);

        // With no description the title moves to the content line and the title line is emptied,
        // so the text never shows twice.
        if (TextUtils.isEmpty(desc)) {
            tv_hl_banner_title.setText("");
            tv_hl_banner_content.setText(title);
        } else {
            tv_hl_banner_title.setText(title);
            tv_hl_banner_content.setText(desc);
        }
        ImgLoadUtilsBridge.loadImage(getContext(),qMLogo,iv_hl_banner_logo_hl); //广告来源图标

        // The download listener updates the button label through mWeakReferenceBtn.
        mAdModel.setDownloadListener(getDownloadListener());

        // Every visible part except the close icon triggers the ad click; the close icon is
        // handled by onClick instead.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        clickViews.add(iv_hl_banner_img);
        clickViews.add(fl_hl_banner_video);
        clickViews.add(iv_hl_banner_logo_hl);
        clickViews.add(tv_hl_banner_title);
        clickViews.add(tv_hl_banner_content);
        clickViews.add(btn_hl_banner_act);
        mAdModel.bindEvent((ViewGroup) view, clickViews, getAdActionListener());


        // Called last, after the view is filled and its events are bound.
        bannerLoadToShow(view);
    }

    /**
     * 广告加载监听
     */
    private AdRequestParam.ADLoadListener getLoadListener() {
        // Only an accepted ad is stored in mAdModel, and it is stored before doAdLoadSuccess so
        // code reached from the success callback can read it; every rejection reports code 70020
        // and leaves mAdModel untouched.
        return new AdRequestParam.ADLoadListener() {
            @Override
            public void onADLoaded(IMultiAdObject adModel) {

                if (adModel == null) {
                    doAdLoadFailed(String.valueOf(70020), "海量信息流广告加载成功，但是返回对象为空。adModel=" + adModel);
                    return;
                } else {
                    int materialType = adModel.getMaterialType();  //素材类型
                    //判断图片类型的是否获得到了图片
                    if (materialType == MATERIAL_TYPE_GROUP_IMAGE) {
                        //返回的是组图的时候
                        doAdLoadFailed(String.valueOf(70020), "海量信息流广告加载成功，但是返回数据类型不支持，返回的是组图。但是目前只支持单图和视频");
                        return;
                    } else if (materialType == MATERIAL_TYPE_BIG_IMAGE || materialType == MATERIAL_TYPE_SMALL_IMAGE) {
                        List<String> imageUrls = adModel.getImageUrls();
                        if (imageUrls == null || imageUrls.isEmpty()) {
                            doAdLoadFailed(String.valueOf(70020), "海量信息流广告加载成功，但是图片类型返回的图片资源集合为空。");
                            return;
                        }
                    }
                }
                //广告对象
                mAdModel = adModel;
                //回调广告成功
                doAdLoadSuccess();
            }

            /**
             * 获取广告失败
             * @param failMsg
             */
            @Override
            public void onAdFailed(String failMsg) {
                // The SDK's failure message is passed as the first argument, the slot that the
                // other failures fill with a numeric code.
                doAdLoadFailed(failMsg, "海量信息流广告加载失败");
            }
        };
    }


    /**
     * 广告交互监听
     */
    private IMultiAdObject.ADEventListener getAdActionListener() {
        return new IMultiAdObject.ADEventListener() {

            /**
             *  广告展示回调
             */
            @Override
            public void onADExposed() {
                // The view may already be collected or cleared by destroyAd, in which case null is
                // passed on.
                doAdImp(mWeakReferenceView == null ? null : mWeakReferenceView.get());
            }


            /**
             * 广告点击回调
             */
            @Override
            public void onAdClick() {
                doAdClick(mWeakReferenceView == null ? null : mWeakReferenceView.get());
            }


            /**
             * 广告展示失败
             * @param failMsg
             */
            @Override
            public void onAdFailed(String failMsg) {
                doAdShowFail(failMsg, "海量自渲染广告曝光失败");
            }

        };
    }


    /**
     * 下载监听
     * @return
     */
    private IAppDownloadListener getDownloadListener() {
        return new IAppDownloadListener() {

            /**
             * 下载中
             * @param totalBytes
             * @param currBytes
             * @param fileName
             */
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName) {
                // Each download state only relabels the button, and only if it is still referenced
                // and not collected; after destroyAd these calls do nothing.
                if (mWeakReferenceBtn != null && mWeakReferenceBtn.get() != null) {
                    mWeakReferenceBtn.get().setText("点击暂停");
                }
            }


            /**
             * 下载完成
             * @param fileName
             */
            @Override
            public void onDownloadCompleted(String fileName) {
                if (mWeakReferenceBtn != null && mWeakReferenceBtn.get() != null) {
                    mWeakReferenceBtn.get().setText("安装应用");
                }
            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed() {
                if (mWeakReferenceBtn != null && mWeakReferenceBtn.get() != null) {
                    mWeakReferenceBtn.get().setText("下载失败");
                }
            }

            /**
             * 下载暂停
             */
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName) {
                if (mWeakReferenceBtn != null && mWeakReferenceBtn.get() != null) {
                    mWeakReferenceBtn.get().setText("点击继续");
                }
            }


            /**
             * 待机中
             */
            @Override
            public void onIdle() {
                if (mWeakReferenceBtn != null && mWeakReferenceBtn.get() != null) {
                    mWeakReferenceBtn.get().setText("立即下载");
                }
            }

            /**
             * 安装完成
             * @param fileName
             */
            @Override
            public void onInstalled(String fileName) {
                if (mWeakReferenceBtn != null && mWeakReferenceBtn.get() != null) {
                    mWeakReferenceBtn.get().setText("立即体验");
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        // Registered only on the close icon, so this always reports a close, with the root view if
        // it is still alive.
        doAdClose(mWeakReferenceView == null ? null : mWeakReferenceView.get());
    }
}
