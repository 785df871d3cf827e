/*
 * Adapts a Baidu native feed ad to the BaseBannerBridge banner contract. toLoadAd requests a feed
 * ad, keeps the first response when it carries a video or a single image, and reports load success
 * or failure to the base class. toShowAd then inflates a banner layout, fills it from that
 * response, registers click and exposure views with the SDK and hands the container to
 * bannerLoadToShow. Bid outcomes go back to the SDK through biddingSuccess or biddingFail with
 * maps built from the other bidder's data. The response, the container view and the secondary
 * action button are shared state, so showing needs a prior successful load, and destroyAd
 * unregisters the views and clears these fields.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BDRefinedActButton;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.kc.openset.ad.base.bridge.BaseBannerBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.util.LogUtils;
import com.kc.openset.util.TrackUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Registered as the click listener for the close icon and the two logo views only; every other
 * view's clicks go through the SDK registration in bindAndRegisterListener.
 */
public class BDBannerAdapter extends BaseBannerBridge implements View.OnClickListener{

    public static final String ADVERTISERS = "baidu";
    public static final String FRONT = "BD";
    public static final String TAG = "BDBannerAdapter";

    /**
     * These values are compared against nativeResponse.getDownloadStatus(); any status from 0 to
     * 100 is read as a percentage, so a status of 45 is shown as "45%".
     */
    public static final int DOWNLOAD_NORMAL = -1;//立即下载
    public static final int DOWNLOAD_PROGRESS_START = 0;//下载开始进度
    public static final int DOWNLOAD_PROGRESS_END = 100;//下载结束进度
    public static final int DOWNLOAD_COMPLETE = 101;//下载完成，安装
    public static final int DOWNLOAD_PAUSE_OR_CANCEL = 102;//下载暂停或取消
    public static final int DOWNLOAD_INSTALLED = 103;//已安装
    public static final int DOWNLOAD_FAIL = 104;//下载失败，重新下载

    public static final String DOWNLOAD_NORMAL_TEXT = "立即下载";
    public static final String DOWNLOAD_COMPLETE_TEXT = "点击安装";
    public static final String DOWNLOAD_PAUSE_OR_CANCEL_TEXT = "继续下载";
    public static final String DOWNLOAD_INSTALLED_TEXT = "去看看";
    public static final String DOWNLOAD_FAIL_TEXT = "重新下载";

    public boolean adnLoadTimeout;
    /**
     * Null until onNativeLoad receives a non-empty list, and null again after destroyAd; most
     * methods check for null, but createNativeAd uses it directly, so toShowAd needs a completed
     * load.
     */
    public NativeResponse nativeResponse;

    /**
     * Weak references keep the adapter from holding the inflated views alive; onADStatusChanged
     * therefore checks whether the button is still reachable.
     */
    public WeakReference<Button> weakReferenceBtnActSub;
    public WeakReference<View> weakContainerView;
    /**
     * Filled in createNativeAd and indexed by the position the dislike dialog reports.
     */
    public List<DislikeEvent> dislikeList;

    @Override
    public void toLoadAd() {
        // Built from getContext() rather than an Activity, which matches isLoadByActivity
        // returning false.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(getContext(), getPosId());
        // 设置应用的appsid
        baiduNativeManager.setAppSid(BDInitAdapter.getBdAppId());
        loadAndBind(baiduNativeManager);
    }

    @Override
    public void toShowAd(Activity activity) {
        createNativeAd(activity);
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
    public boolean isLoadByActivity() {
        return false;
    }

    /**
     * Parses the SDK's ECPM string into an int. An empty string or one BigDecimal cannot parse
     * logs 70035 and falls back to the exception default price; a missing response logs 70043 and
     * uses a separate default.
     */
    @Override
    public int getEcpm() {
        if (nativeResponse != null) {
            try {
                String ecpm = nativeResponse.getECPMLevel();
                if (TextUtils.isEmpty(ecpm)) {
                    requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，价格为空，原始价格 ecpm=" + nativeResponse.getECPMLevel());
                    return getExceptionBidDefaultPrice();
                }
                // intValue drops the fraction, so "350.8" becomes 350.
                return new BigDecimal(ecpm).intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，原始价格 ecpm=" + nativeResponse.getECPMLevel()+" 异常信息="+TrackUtils.getTrackStr(e));
                return getExceptionBidDefaultPrice();
            }
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    /**
     * Builds the failure map for the SDK. A load failure sends "100" when onNativeFail flagged a
     * timeout and "900" otherwise; after a successful load it sends "201" when getEcpm returns the
     * exception default and "203" otherwise, so a load that parsed "500" sends 203.
     */
    @Override
    public void bidFail(WinAdData winInfo, boolean isLoadFail) {
        if (nativeResponse != null) {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("adn", BDInitAdapter.getADNID(winInfo.getAdvertisers()));
            map.put("ecpm", winInfo.getPrice());
            String reason;
            if (isLoadFail) {
                reason = adnLoadTimeout ? "100" : "900";  // adn广告请求超时上报 100
            } else {
                // getEcpm parses the price again and can upload another 70035 log; a parsed price
                // that equals the default value also produces 201.
                if (getEcpm() == getExceptionBidDefaultPrice()) {
                    reason = "201";//价格异常
                } else {
                    reason = "203";
                }
            }
            // Sent as seconds since the epoch.
            map.put("ad_time", System.currentTimeMillis() / 1000);
            // 3 when the winner bid in real time, 1 otherwise.
            map.put("bid_t", winInfo.isBidding() ? 3 : 1);
            map.put("reason", reason);
            // The SDK callback leads to an error upload only when it reports failure; the local
            // doBidFail below runs whatever the callback reports.
            nativeResponse.biddingFail(map, (success, message, extra) -> {
                reportBidFailResult(success, message, extra);
            });
            // The base class receives extra info derived from the same map sent to the SDK.
            doBidFail(BDInitAdapter.getBidExtraInfo(map));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + reason + " winInfo=" + map);
        } else {
            LogUtilsBridge.writeD(TAG, "竞价失败上报失败 rewardVideoAd=" + null);
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " nativeResponse=" + nativeResponse, getErrorTypeOther());
        }
    }

    /**
     * Reports a win to the SDK. The ecpm sent is BaseConfig.getSecondPrice applied to this ad's
     * own price, not the loser's price.
     */
    @Override
    public void bidSuccess(LossAdData lossInfo) {
        if (nativeResponse != null) {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // With no loser data, adn is sent as 10 and bid_t resolves to 4.
            if (lossInfo == null) {
                map.put("adn", 10);//丢失的adn为空，则透传10
                map.put("ecpm", BaseConfig.getSecondPrice(getPrice()));//竞价成功，获取折扣后的保价
                map.put("bid_t", lossInfo == null ? 4 : lossInfo.isBidding() ? 3 : 1);
            } else {
                int winnerAdnID = BDInitAdapter.getADNID(lossInfo.getAdvertisers());
                // An ADN id of 9 from BDInitAdapter is sent as 1.
                if(winnerAdnID==9){
                    winnerAdnID = 1;
                }
                map.put("adn", winnerAdnID);
                map.put("ecpm", BaseConfig.getSecondPrice(getPrice()));//竞价成功，获取折扣后的保价
                map.put("bid_t", lossInfo == null ? 4 : lossInfo.isBidding() ? 3 : 1);
            }
            map.put("ad_time", System.currentTimeMillis() / 1000);
            nativeResponse.biddingSuccess(map, (success, message, extra) -> {
                reportBidSuccessResult(success, message, extra);
            });
            doBidSuccess(BDInitAdapter.getBidExtraInfo(map));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " nativeResponse=" + nativeResponse, getErrorTypeOther());
        }

    }

    /**
     * The close icon opens a dislike dialog whose item selection calls dislikeAndClose; the text
     * and logo views forward to the SDK's unionLogoClick when a response exists.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_bd_banner_close) {
            BDNativeViewDialog bdNativeViewDialog = new BDNativeViewDialog(v.getContext(), dislikeList);
            bdNativeViewDialog.setOnDislikeItemClickListener(this::dislikeAndClose);
            bdNativeViewDialog.show();
        } else if (id == R.id.iv_bd_banner_text_bd || id == R.id.iv_bd_banner_logo_bd) {
            if (nativeResponse != null) {
                nativeResponse.unionLogoClick();
            }
        }
    }

    @Override
    public String getRawEcpm() {
        if (nativeResponse != null) {
            return nativeResponse.getECPMLevel();
        } else {
            return null;
        }
    }

    @Override
    public boolean isUsable() {
        // Needs both a loaded response and the SDK's own availability check against the current
        // context.
        return nativeResponse != null && nativeResponse.isAdAvailable(getContext());
    }

    /**
     * Uses the SDK's request_id, turned into a string with String.valueOf; without a response it
     * uses the fixed id "bd_banner".
     */
    @Override
    public String getParentAdId() {
        if (nativeResponse != null) {
            return String.valueOf(nativeResponse.getAdDataForKey("request_id"));
        }
        return "bd_banner";
    }

    @Override
    public void destroyAd() {

        // Registering null views detaches the SDK's interaction tracking before the reference is
        // dropped.
        if (nativeResponse != null) {
            nativeResponse.registerViewForInteraction(null, null, null, null);
            nativeResponse = null;
        }

        weakContainerView = null;

        if (weakReferenceBtnActSub != null) {
            weakReferenceBtnActSub = null;
        }
    }

    /**
     * The position indexes dislikeList from createNativeAd. The close is reported even without a
     * response, passing the container view or null.
     */
    private void dislikeAndClose(int position) {
        if (nativeResponse != null) {
            DislikeEvent dislikeEvent = dislikeList.get(position);
            nativeResponse.dislikeClick(dislikeEvent);
        }

        doAdClose(weakContainerView == null ? null : weakContainerView.get());
    }

    /**
     * 70019 marks a failed biddingFail callback; reportBidSuccessResult uses 70018 for a failed
     * biddingSuccess callback.
     */
    private void reportBidFailResult(boolean success, String message, HashMap extra) {
        if (!success){
            requestErrorLogUpLoad(String.valueOf(70019), message, getErrorTypeOther());
        }
    }

    private void reportBidSuccessResult(boolean success, String message, HashMap extra) {
        if (!success){
            requestErrorLogUpLoad(String.valueOf(70018), message, getErrorTypeOther());
        }
    }

    /**
     * Expects weakContainerView to be set, which createNativeAd does first. Exposure goes to
     * doAdImp, SDK-handled clicks to doAdClick and exposure failures to doAdShowFail, with the SDK
     * code as a string.
     */
    private void bindAndRegisterListener(ArrayList<View> clickViewList, ArrayList<View> creativeViewList) {
        nativeResponse.registerViewForInteraction(weakContainerView.get(), clickViewList, creativeViewList, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                doAdImp(weakContainerView == null ? null : weakContainerView.get());
            }

            @Override
            public void onADExposureFailed(int code) {
                doAdShowFail(String.valueOf(code), "百度自渲染信息流广告曝光失败");
            }

            @Override
            public void onADStatusChanged() {
                LogUtils.writeD(TAG, "设置监听-下载进度=" + nativeResponse.getDownloadStatus());
                // 状态变化时隐藏下载按钮
                if (weakReferenceBtnActSub != null && weakReferenceBtnActSub.get()!=null) {
                    Button btnActSub = weakReferenceBtnActSub.get();

                    if (btnActSub.getVisibility() == View.VISIBLE) {
                        btnActSub.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdClick() {
                doAdClick(weakContainerView == null ? null : weakContainerView.get());
            }

            @Override
            public void onAdUnionClick() {
                LogUtils.writeD(TAG, "onAdUnionClick");
            }
        });
    }

    /**
     * Inflates the layout, fills the media, logos and action labels from nativeResponse, captures
     * the dislike list, sets the button visibility, registers interaction views, then shows the
     * container; registration has to follow the weakContainerView assignment below.
     */
    private void createNativeAd(Activity activity) {
        // 创建 自渲染广告容器
        View containerView = LayoutInflater.from(activity).inflate(R.layout.oset_bd_banner,null);
        // The local containerView keeps the view strongly reachable through this method, so the
        // weak references stay valid until bannerLoadToShow hands it to the host.
        weakContainerView = new WeakReference<>(containerView);

        ImageView ivImg = containerView.findViewById(R.id.iv_bd_banner_img);
        FrameLayout ivVideo = containerView.findViewById(R.id.iv_bd_banner_video);
        ImageView ivTextBd = containerView.findViewById(R.id.iv_bd_banner_text_bd);
        ImageView ivLogoBd = containerView.findViewById(R.id.iv_bd_banner_logo_bd);
        TextView tvContent = containerView.findViewById(R.id.tv_bd_banner_content);
        TextView tvTitle = containerView.findViewById(R.id.tv_bd_banner_title);
        BDRefinedActButton baiduRefinedActButton = containerView.findViewById(R.id.btn_bd_banner_act);
        Button btnActSub = containerView.findViewById(R.id.btn_bd_banner_act_sub);
        // Every later get() call in this method relies on the button still being part of
        // containerView, which the local reference keeps alive.
        weakReferenceBtnActSub = new WeakReference<>(btnActSub);
        ImageView ivClose= containerView.findViewById(R.id.iv_bd_banner_close);

        // 设置baiduRefinedActButton 为广告样式
        baiduRefinedActButton.setAdData(nativeResponse);

        tvTitle.setText(nativeResponse.getTitle());
        tvContent.setText(nativeResponse.getDesc());
        // 是否能下载（动作类型 2 为下载）
        boolean isDownLoadApp = nativeResponse.getAdActionType() == 2;
        // 根据 MaterialType 区分 视频or图片
        boolean isVideo = Objects.requireNonNull(nativeResponse.getMaterialType()) == NativeResponse.MaterialType.VIDEO;
        // Video ads hide the image and render the SDK player, unmuted, inside the video frame;
        // image ads hide the frame and load the image URL with the banner corner radius.
        if (isVideo) {
            // 视频不占位图
            ivImg.setVisibility(View.GONE);
            // 创建视频播放view
            XNativeView videoView = new XNativeView(getContext());
            // 视频播放view 宽高设置
            RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            videoView.setLayoutParams(videoLp);
            // 设置原生广告填充给信息流自带播放器
            videoView.setNativeItem(nativeResponse);
            // 视频静音改为false
            videoView.setVideoMute(false);
            videoView.render();
            ivVideo.addView(videoView);
        } else {
            ivVideo.setVisibility(View.GONE);
            // 图片类型百度返回是一个链接，需自行加载
            ImgLoadUtilsBridge.loadImage(activity, nativeResponse.getImageUrl(), ivImg,getBannerImgRadius());
        }

        // 设置百度logo、text
        ImgLoadUtilsBridge.loadImage(activity, nativeResponse.getBaiduLogoUrl(), ivLogoBd);
        ImgLoadUtilsBridge.loadImage(activity, nativeResponse.getAdLogoUrl(), ivTextBd);

        // 根据 广告类型，设置交互自渲染按钮文案
        String actButtonString = nativeResponse.getActButtonString();
        // SDK-supplied button text wins; without it, download ads get a label from the status and
        // other ads get a fixed label. A status of 102 matches no branch, so the button keeps the
        // layout's text.
        if (TextUtils.isEmpty(actButtonString)) {
            // 下载广告，设置特有的按钮样式
            if (isDownLoadApp) {
                // 根据不同的状态改变状态
                int downloadStatus = nativeResponse.getDownloadStatus();
                if (downloadStatus == DOWNLOAD_NORMAL) {
                    // 返回 -1，表示未下载状态，显示“立即下载”
                    weakReferenceBtnActSub.get().setText(DOWNLOAD_NORMAL_TEXT);
                } else if (downloadStatus >= DOWNLOAD_PROGRESS_START && downloadStatus <= DOWNLOAD_PROGRESS_END) {
                    // 返回 0 -- 100，表示下载中，显示下载的百分比
                    weakReferenceBtnActSub.get().setText(downloadStatus + "%");
                } else if (downloadStatus == DOWNLOAD_COMPLETE) {
                    // 返回 101，表示完成下载，显示“点击安装”
                    weakReferenceBtnActSub.get().setText(DOWNLOAD_COMPLETE_TEXT);
                } else if (downloadStatus == DOWNLOAD_INSTALLED) {
                    // 返回 103，安装完成，显示“去看看”
                    weakReferenceBtnActSub.get().setText(DOWNLOAD_INSTALLED_TEXT);
                } else if (downloadStatus == DOWNLOAD_FAIL) {
                    // 返回 104，下载失败，显示“立即下载”
                    weakReferenceBtnActSub.get().setText(DOWNLOAD_NORMAL_TEXT);
                }
            } else {
                // 非下载类广告
                weakReferenceBtnActSub.get().setText("查看详情");
            }
        } else {
            // 使用广告自带的按钮文案
            weakReferenceBtnActSub.get().setText(actButtonString);
        }

        // Read later by onClick when the close icon opens the dislike dialog.
        dislikeList = nativeResponse.getDislikeList();


        // These three views are not in clickViewList, so their clicks never reach the SDK's click
        // tracking through registration.
        ivClose.setOnClickListener(this);
        ivTextBd.setOnClickListener(this);
        ivLogoBd.setOnClickListener(this);

        // The refined action button is registered as the creative view; the container, media,
        // texts and secondary button are registered as click views.
        ArrayList<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(baiduRefinedActButton);


        ArrayList<View> clickViewList = new ArrayList<>();
        clickViewList.add(containerView);
        clickViewList.add(ivImg);
        clickViewList.add(ivVideo);
        clickViewList.add(tvContent);
        clickViewList.add(tvTitle);
        clickViewList.add(weakReferenceBtnActSub.get());

        int downloadStatus = nativeResponse.getDownloadStatus();
        // The secondary button shows only for status -1 or 104; at status 50 it is hidden even
        // though its text was set to "50%".
        if(downloadStatus == DOWNLOAD_NORMAL || downloadStatus == DOWNLOAD_FAIL){
            weakReferenceBtnActSub.get().setVisibility(View.VISIBLE);
        }else
            weakReferenceBtnActSub.get().setVisibility(View.GONE);

        // 整体交互资源
        bindAndRegisterListener(clickViewList, creativeViewList);

        // 加载到当前的界面
        bannerLoadToShow(containerView);
    }

    /**
     * Requests with default parameters; every failure path reports through doAdLoadFailed, and
     * only onNativeLoad with usable material calls doAdLoadSuccess.
     */
    private void loadAndBind(BaiduNativeManager baiduNativeManager) {
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            // 百度sdk反馈广告请求成功时调用
            @Override
            public void onNativeLoad(List<NativeResponse> list) {

                // A null or empty list counts as a failed load with code 70020.
                if (list == null || list.isEmpty()) {
                    doAdLoadFailed(String.valueOf(70020), "百度信息流自渲染广告加载成功，但是返回对象为空。list="+list);
                    return;
                }
                // Only the first response is used. It is assigned before the material check, so it
                // stays set even when the load is then reported as failed.
                nativeResponse = list.get(0);

                // Banners need a video or a single image; a response with only multi-picture URLs
                // gets its own message, and both cases use code 70020.
                if (TextUtils.isEmpty(nativeResponse.getVideoUrl()) && TextUtils.isEmpty(nativeResponse.getImageUrl())) {
                    List<String> multiPicUrls = nativeResponse.getMultiPicUrls();
                    if (multiPicUrls!=null && !multiPicUrls.isEmpty()){
                        doAdLoadFailed(String.valueOf(70020), "百度信息流自渲染广告加载成功，但是返回的是三图素材，banner不支持三图素材");
                    }else{
                        doAdLoadFailed(String.valueOf(70020), "百度信息流自渲染广告加载成功，但返回素材为空。");
                    }
                    return;
                }

                doAdLoadSuccess();

            }

            // 视频下载状态回调api
            @Override
            public void onVideoDownloadSuccess() {
                LogUtilsBridge.writeD(getLogTag(),"onVideoDownloadSuccess");
            }

            // 视频下载状态回调api
            @Override
            public void onVideoDownloadFailed() {
                // A video download failure is reported as a load failure with code 70037 and no
                // message.
                doAdLoadFailed(String.valueOf(70037));
            }

            // 如果广告反馈信息失败，你会收到回调api
            @Override
            public void onNoAd(int errCode, String message, NativeResponse adObject) {
                // The SDK error code is passed through unchanged and the message is prefixed with
                // "onNoAd:".
                doAdLoadFailed(String.valueOf(errCode),"onNoAd:"+message);
            }

            // 落地页关闭
            @Override
            public void onLpClosed() {
                LogUtilsBridge.writeD(getLogTag(),"onLpClosed");
            }

            // 百度sdk拉取的广告失败 或者 过滤之后为空 ，会收到此回调api，并带有回调字符串和百度内部错误码
            @Override
            public void onNativeFail(int errCode, String message, NativeResponse adObject) {

                doAdLoadFailed(String.valueOf(errCode),message);
                // Set after doAdLoadFailed so a later bidFail with isLoadFail=true can send reason
                // 100 instead of 900; it is only ever set here and never reset.
                adnLoadTimeout = BDInitAdapter.isTimeout(String.valueOf(errCode)) || BDInitAdapter.isTimeout(message);
            }
        });
    }

}
