/*
 * Wraps one self-rendered native feed ad from BaiduNativeManager in the BaseNativeViewBridge
 * lifecycle. toLoadAd builds a manager and loadAndBind requests a feed; onNativeLoad stores the
 * first NativeResponse in the shared nativeResponse field, rejecting empty lists and responses
 * with neither a video nor an image URL. toShowAd then fills a ViewHolder from that response, lays
 * a transparent BDRefinedActButton over the action button, and registers the views so exposure,
 * click and download-status callbacks reach the bridge's doAd* methods. Show must only follow a
 * successful load, because createNativeAd reads nativeResponse directly; bidFail and bidSuccess
 * report auction results on the same response, and destroyAd releases the response and the holder.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BDRefinedActButton;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.util.LogUtils;
import com.kc.openset.util.TrackUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implements View.OnClickListener so that the close, permission, privacy and function views of the
 * holder all route to the single onClick below.
 */
public final class BDNativeViewAdapter extends BaseNativeViewBridge implements View.OnClickListener {
    public static final String TAG = "BDNativeViewAdapter";
    public static final String FRONT = "BD";
    //广告的一级渠道平台名称
    public final static String ADVERTISERS = "baidu";
    /****************** 【百度参数】广告下载状态  ******************/
    public static final int DOWNLOAD_PROGRESS_START = 0;//起始的广告进度
    public static final int DOWNLOAD_PROGRESS_END = 100;//结束的广告进度
    public static final int DOWNLOAD_NORMAL = -1;//下载未开始
    /**
     * Status codes after the progress range are offsets from DOWNLOAD_PROGRESS_END, so they never
     * collide with percentages 0..100: DOWNLOAD_COMPLETE is 101, DOWNLOAD_PAUSE_OR_CANCEL 102,
     * DOWNLOAD_INSTALLED 103 and DOWNLOAD_FAIL 104, all compared against getDownloadStatus().
     */
    public static final int DOWNLOAD_COMPLETE = DOWNLOAD_PROGRESS_END + 1;//下载完成，点击安装
    public static final int DOWNLOAD_PAUSE_OR_CANCEL = DOWNLOAD_PROGRESS_END + 2;//下载暂停或取消，继续下载
    public static final int DOWNLOAD_INSTALLED = DOWNLOAD_PROGRESS_END + 3;//已安装，去看看
    public static final int DOWNLOAD_FAIL = DOWNLOAD_PROGRESS_END + 4;//下载失败，重新下载

    /**
     * Fallback button labels, chosen by download status in createNativeAd when the response has no
     * action text, and always in onAdDownloadStatusChanged.
     */
    public static final String DOWNLOAD_NORMAL_TEXT = "立即下载";//立即下载
    public static final String DOWNLOAD_COMPLETE_TEXT = "点击安装";//点击安装
    public static final String DOWNLOAD_PAUSE_OR_CANCEL_TEXT = "继续下载";//继续下载
    public static final String DOWNLOAD_INSTALLED_TEXT = "去看看";//去看看
    public static final String DOWNLOAD_FAIL_TEXT = "重新下载";//重新下载

    /**
     * Set in onNativeLoad and cleared in destroyAd; bidding, pricing, usability and rendering all
     * read it, so after destroyAd they take their null branches.
     */
    public NativeResponse nativeResponse;
    /**
     * Set only in onNativeFail; bidFail uses it to choose reason "100" over "900" when the load
     * failed.
     */
    public boolean adnLoadTimeout;
    /**
     * Filled in createNativeAd and indexed by the dialog position in dislikeAndClose, so it must
     * be loaded before the close view can be clicked.
     */
    public List<DislikeEvent> dislikeList;
    public ViewHolderManager.ViewHolder viewHolder;

    /**
     * 竞价失败上报
     */
    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        // Builds an ordered map for biddingFail. The reason is picked in order: a failed load
        // gives "100" on timeout or "900" otherwise; a price equal to the exception default (for
        // example, an empty ECPM string) gives "201"; any other loss gives "203". Note that
        // getEcpm may itself upload an error log while the reason is decided.
        if (nativeResponse != null) {
            LinkedHashMap map = new LinkedHashMap();
            map.put("adn", BDInitAdapter.getADNID(winAdData.getAdvertisers()));
            map.put("ecpm", winAdData.getPrice());
            String reason;
            if (isLoadFail) {
                //ADN超时或ADN加载失败
                reason = adnLoadTimeout ? "100" : "900";
            } else if (getEcpm() == getExceptionBidDefaultPrice()) {
                //价格异常
                reason = "201";
            } else {
                //正常竞价失败
                reason = "203";
            }
            // Report time is in whole seconds since the epoch; bid_t is 3 when the winner bid and
            // 1 otherwise.
            map.put("ad_time", System.currentTimeMillis() / 1000L);
            map.put("bid_t", winAdData.isBidding() ? 3 : 1);
            map.put("reason", reason);
            // The SDK callback only matters on failure; doBidFail receives extra info built from
            // the same map, independent of that callback.
            nativeResponse.biddingFail(map, (success, message, extras) -> reportBidFailError(success, message, extras));
            doBidFail(BDInitAdapter.getBidExtraInfo(map));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + reason + " winInfo=" + map);
            return;
        }
        // Without a response nothing can be reported to the SDK, so error 70017 is uploaded
        // instead.
        LogUtilsBridge.writeD(TAG, "竞价失败上报失败 rewardVideoAd=null");
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " nativeResponse=" + nativeResponse, getErrorTypeOther());
    }

    /**
     * Result callback of biddingFail: a success is ignored, a failure is uploaded as 70019 with
     * the SDK's message.
     */
    private void reportBidFailError(boolean success, String message, HashMap extras) {
        if (success) return;
        requestErrorLogUpLoad(String.valueOf(70019), message, getErrorTypeOther());
    }

    /**
     * 竞价成功上报
     */
    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (nativeResponse != null) {
            LinkedHashMap map = new LinkedHashMap();
            // A null lossAdData means there is no loser data, so fixed adn 10 and bid_t 4 are
            // sent; in both branches ecpm is BaseConfig.getSecondPrice of this ad's own price.
            if (lossAdData == null) {
                map.put("adn", 10);
                map.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                map.put("bid_t", 4);
            } else {
                int adNId = BDInitAdapter.getADNID(lossAdData.getAdvertisers());
                // An ADN id of 9 from BDInitAdapter is reported as 1; every other id passes
                // through unchanged.
                map.put("adn", adNId == 9 ? 1 : adNId);
                map.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                map.put("bid_t", lossAdData.isBidding() ? 3 : 1);
            }
            map.put("ad_time", System.currentTimeMillis() / 1000L);

            nativeResponse.biddingSuccess(map, (success, message, extras) -> reportBidSuccessError(success, message, extras));
            doBidSuccess(BDInitAdapter.getBidExtraInfo(map));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
            return;
        }
        LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " nativeResponse=" + nativeResponse, getErrorTypeOther());
    }

    /**
     * Result callback of biddingSuccess: only a failure is uploaded, as 70018.
     */
    private void reportBidSuccessError(boolean success, String message, HashMap extras) {
        if (success) return;
        requestErrorLogUpLoad(String.valueOf(70018), message, getErrorTypeOther());
    }

    @Override
    public String getParentAdId() {
        if (nativeResponse != null) {
            // String concatenation turns the value into a String even when the key is absent;
            // without a response the constant id is returned.
            return nativeResponse.getAdDataForKey("request_id") + "";
        }
        return "bd_native_view";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void destroyAd() {
        if (nativeResponse != null) {
            // Registration is reset with null arguments before the reference is dropped, and the
            // holder is destroyed after it, so a second destroyAd call does nothing.
            nativeResponse.registerViewForInteraction(null, null, null, null);
            nativeResponse = null;
        }
        if (viewHolder != null) {
            viewHolder.destroy();
            viewHolder = null;
        }
    }

    @Override
    public boolean isUsable() {
        // Short-circuit keeps isAdAvailable from being called after destroyAd has nulled the
        // response.
        return nativeResponse != null && nativeResponse.isAdAvailable(getContext());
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
    public int getEcpm() {
        //使用BigDecimal将价格字符串转换成int，避免double强转的精度问题
        if (nativeResponse != null) {
            // The price string is parsed with BigDecimal and truncated, so "12.9" yields 12. An
            // empty string returns the exception default and a non-numeric one throws into the
            // catch; both upload 70035. A missing response uploads 70043 and returns a different
            // default, which is why bidFail can tell a bad price from a missing ad.
            try {
                String ecpmStr = nativeResponse.getECPMLevel();
                if (TextUtils.isEmpty(ecpmStr)) {
                    requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，价格为空，原始价格 ecpm=" + nativeResponse.getECPMLevel());
                    return getExceptionBidDefaultPrice();
                }
                return new BigDecimal(ecpmStr).intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，原始价格 ecpm=" + nativeResponse.getECPMLevel() + " 异常信息=" + TrackUtils.getTrackStr(e));
                return getExceptionBidDefaultPrice();
            }
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void toLoadAd() {
        // A new manager is created for every load, bound to this position id and to the app id
        // from BDInitAdapter.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(getContext(), getPosId());
        baiduNativeManager.setAppSid(BDInitAdapter.getBdAppId());
        loadAndBind(baiduNativeManager);
    }

    @Override
    public void toShowAd(Activity activity) {
        createNativeAd(activity);
    }

    @Override
    public String getRawEcpm() {
        if (nativeResponse != null) {
            return nativeResponse.getECPMLevel();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // The close view opens a dislike dialog whose chosen position is passed to
        // dislikeAndClose; the other three views are clickable only for app ads, as wired in
        // createNativeAd.
        if (view.equals(viewHolder.getCloseView())) {
            BDNativeViewDialog customDialog = new BDNativeViewDialog(view.getContext(), dislikeList);
            customDialog.setOnDislikeItemClickListener(this::dislikeAndClose);
            customDialog.show();
        } else if (view.equals(viewHolder.getPermission())) {
            nativeResponse.permissionClick();
        } else if (view.equals(viewHolder.getAppPrivacy())) {
            if (nativeResponse != null) {
                nativeResponse.privacyClick();
            }

        } else if (view.equals(viewHolder.getAppFunction())) {
            if (nativeResponse != null) {
                nativeResponse.functionClick();
            }
        }
    }

    /**
     * The position indexes dislikeList as captured at show time; the close is reported for the
     * container even when the response is already gone.
     */
    private void dislikeAndClose(int position) {
        if (nativeResponse != null) {
            nativeResponse.dislikeClick(dislikeList.get(position));
        }
        doAdClose(viewHolder.getContainerView());
    }

    /**
     * 加载广告
     */
    private void loadAndBind(BaiduNativeManager baiduNativeManager) {
        //设置广告的监听器
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        BaiduNativeManager.FeedAdListener listener = new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int errorCode, String message, NativeResponse response) {
                // The timeout flag checks both the error code and the message text, so either one
                // marking a timeout makes bidFail report "100".
                doAdLoadFailed(String.valueOf(errorCode), message);
                adnLoadTimeout = BDInitAdapter.isTimeout(String.valueOf(errorCode)) || BDInitAdapter.isTimeout(message);
            }

            @Override
            public void onNoAd(int errorCode, String message, NativeResponse response) {
                doAdLoadFailed(String.valueOf(errorCode), "onNoAd:" + message);
            }

            @Override
            public void onLpClosed() {
                LogUtilsBridge.writeD(getLogTag(), "onLpClosed");
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A success callback with a null or empty list is still treated as a load failure,
                // code 70020.
                if (list == null || list.isEmpty()) {
                    doAdLoadFailed(String.valueOf(70020), "百度信息流自渲染广告加载成功，但是返回对象为空。list=" + list);
                    return;
                }
                // Only the first response is kept; any further items in the list are ignored.
                nativeResponse = list.get(0);
                // With neither a video nor an image URL the ad cannot be rendered here; a
                // non-empty multi-picture list gets its own message, anything else is reported as
                // empty material, both as 70020.
                if (TextUtils.isEmpty(nativeResponse.getVideoUrl()) && TextUtils.isEmpty(nativeResponse.getImageUrl())) {
                    List<String> multiPicUrls = nativeResponse.getMultiPicUrls();
                    if (multiPicUrls != null && !multiPicUrls.isEmpty()) {
                        doAdLoadFailed(String.valueOf(70020), "百度信息流自渲染广告加载成功，但是返回的是三图素材，自渲染暂时不支持三图素材");
                    } else {
                        doAdLoadFailed(String.valueOf(70020), "百度信息流自渲染广告加载成功，但返回素材为空。");
                    }
                    return;
                }
                doAdLoadSuccess();
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download after a load is reported through the same load-failure
                // path, with code 70037.
                doAdLoadFailed(String.valueOf(70037));
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtilsBridge.writeD(getLogTag(), "onVideoDownloadSuccess");
            }
        };
        // The request uses default parameters built from an empty builder.
        baiduNativeManager.loadFeedAd(requestParameters, listener);
    }

    //绑定数据和容器进行点击和展示上报
    private void createNativeAd(Activity activity) {
        // Without a holder, nothing is bound and no show is reported.
        viewHolder = getViewHolder(activity);
        if (viewHolder == null) {
            return;
        }

        String title = nativeResponse.getTitle();
        String desc = nativeResponse.getDesc();
        String iconUrl = nativeResponse.getIconUrl();
        String imgUrl = nativeResponse.getImageUrl();
        String baiduLogoUrl = nativeResponse.getBaiduLogoUrl();
        boolean isAppAd = nativeResponse.getAdActionType() == 0x02;//true app类广告 false 网页类广告
        // requireNonNull throws if the response has no material type, so rendering stops before
        // any view is filled.
        boolean isVideo = Objects.requireNonNull(nativeResponse.getMaterialType()) == NativeResponse.MaterialType.VIDEO;
        ViewGroup vvView = viewHolder.getVideoView();
        // Video ads hide the image view and add a full-width XNativeView to the video container;
        // other ads hide the video container and load imgUrl into the image view, each step
        // skipped when its view is missing.
        if (isVideo) {
            viewHolder.hideAdImg();
            if (vvView != null) {
                //加载百度视频播放器的组件
                XNativeView bdVideoPlayer = new XNativeView(getContext());
                RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bdVideoPlayer.setLayoutParams(videoParams);
                bdVideoPlayer.setNativeItem(nativeResponse);
                // The player is explicitly unmuted, so video ads start with sound.
                bdVideoPlayer.setVideoMute(false);
                bdVideoPlayer.render();
                vvView.addView(bdVideoPlayer);
            }
        } else {
            if (vvView != null)
                vvView.setVisibility(View.GONE);
            ImageView imageView = viewHolder.getAdImgView();
            if (imageView != null) {
                ImgLoadUtilsBridge.loadImage(activity, imgUrl, imageView);
            }
        }

        //营销组件
        nativeResponse.getMarketingPendant();
        String actButtonString = nativeResponse.getActButtonString();
        dislikeList = nativeResponse.getDislikeList();

        String appName = nativeResponse.getBrandName();
        String appPublisher = "";
        String appVersion = "";
        // App ads show brand, publisher and version and wire the permission, privacy and function
        // views to onClick; web ads hide the app info block.
        if (isAppAd) {
            appPublisher = nativeResponse.getPublisher();
            appVersion = nativeResponse.getAppVersion();
            viewHolder.setAppInfoVisibility(true);
            viewHolder.setAppName(appName);
            viewHolder.setAppAuthorName(appPublisher);
            viewHolder.setAppVersion(appVersion);

            viewHolder.setClickListener(viewHolder.getPermission(), this);
            viewHolder.setClickListener(viewHolder.getAppPrivacy(), this);
            viewHolder.setClickListener(viewHolder.getAppFunction(), this);
        } else {
            viewHolder.setAppInfoVisibility(false);
        }

        // With no SDK text the label comes from download status: status 42 shows "42%", 101 shows
        // "点击安装", and a status outside all listed cases leaves the label unchanged.
        if (TextUtils.isEmpty(actButtonString)) {
            //使用默认文案
            String originTxt;
            if (isAppAd) {
                int status = nativeResponse.getDownloadStatus();
                if (status == DOWNLOAD_NORMAL) {
                    originTxt = DOWNLOAD_NORMAL_TEXT;
                    viewHolder.setAct(originTxt);
                } else if (status >= DOWNLOAD_PROGRESS_START && status <= DOWNLOAD_PROGRESS_END) {
                    originTxt = status + "%";
                    viewHolder.setAct(originTxt);
                } else if (status == DOWNLOAD_COMPLETE) {
                    originTxt = DOWNLOAD_COMPLETE_TEXT;
                    viewHolder.setAct(originTxt);
                } else if (status == DOWNLOAD_PAUSE_OR_CANCEL) {
                    originTxt = DOWNLOAD_PAUSE_OR_CANCEL_TEXT;
                    viewHolder.setAct(originTxt);
                } else if (status == DOWNLOAD_INSTALLED) {
                    originTxt = DOWNLOAD_INSTALLED_TEXT;
                    viewHolder.setAct(originTxt);
                } else if (status == DOWNLOAD_FAIL) {
                    originTxt = DOWNLOAD_FAIL_TEXT;
                    viewHolder.setAct(originTxt);
                }
            } else {
                //网页
                originTxt = "查看详情";
                viewHolder.setAct(originTxt);
            }
        } else {
            //使用百度文案
            viewHolder.setAct(actButtonString);
        }
        viewHolder.setSource("广告");
        viewHolder.setSourceImg(activity, baiduLogoUrl);
        viewHolder.setClickListener(viewHolder.getCloseView(), this);
        viewHolder.setTitle(title);
        viewHolder.setContent(desc);
        viewHolder.setIcon(activity, iconUrl);

        //在操作按钮布局完成后，覆盖一个透明的百度操作按钮
        BDRefinedActButton bdRefinedActButton = new BDRefinedActButton(activity);
        Button act = viewHolder.getAct();
        if (act != null) {
            act.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    attachBdButton(bdRefinedActButton, act, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }

        // Registration happens before the overlay is attached, which is safe because the same
        // button object is passed to the SDK and later added to the container.
        bindAndRegisterListener(bdRefinedActButton);
        //广告加载-准备展示
        viewLoadToShow(viewHolder.getContainerView());
    }


    public boolean isAddBdButton = false;

    /**
     * The isAddBdButton guard makes later layout passes return early, so only one overlay is ever
     * added per adapter. The overlay copies the button's size and position and has alpha 0,
     * leaving the holder's label visible beneath it. The cast assumes the container view is a
     * ViewGroup, and addView is posted so that it runs after the current layout callback.
     */
    private void attachBdButton(BDRefinedActButton bdRefinedActButton, Button act, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (isAddBdButton) return;
        ViewGroup viewGroup = (ViewGroup) viewHolder.getContainerView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(act.getWidth(), act.getHeight());
        bdRefinedActButton.setLayoutParams(layoutParams);
        bdRefinedActButton.setX(act.getX());
        bdRefinedActButton.setY(act.getY());
        bdRefinedActButton.setAdData(nativeResponse);
        bdRefinedActButton.setAlpha(0f);
        viewGroup.post(() -> viewGroup.addView(bdRefinedActButton));
        isAddBdButton = true;
    }

    /**
     * The overlay is the only creative view; the visible button is removed from the click views so
     * that it is not registered alongside the overlay that covers it.
     */
    private void bindAndRegisterListener(BDRefinedActButton bdRefinedActButton) {
        List<View> creativeViews = new ArrayList<>();
        Button act = viewHolder.getAct();
        creativeViews.add(bdRefinedActButton);
        List<View> clickViews = viewHolder.getClickViews();
        clickViews.remove(act);
        //注册视图交互
        nativeResponse.registerViewForInteraction(viewHolder.getContainerView(), clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                doAdImp(viewHolder.getContainerView());
            }

            @Override
            public void onAdUnionClick() {
                LogUtils.writeD(TAG, "onAdUnionClick");
            }

            @Override
            public void onAdClick() {
                doAdClick(viewHolder.getContainerView());
            }

            @Override
            public void onADExposureFailed(int code) {
                doAdShowFail(String.valueOf(code), "百度自渲染信息流广告曝光失败");
            }

            @Override
            public void onADStatusChanged() {
                LogUtils.writeD(TAG, "设置监听-下载进度=" + (nativeResponse == null ? null : nativeResponse.getDownloadStatus()));
                onAdDownloadStatusChanged();
            }
        });
    }

    /**
     * Runs on every status change from the SDK; returns early after destroyAd or when the holder
     * has no button. Unlike createNativeAd, it overwrites any SDK-provided action text with the
     * status-based label.
     */
    private void onAdDownloadStatusChanged() {
        if (nativeResponse == null || viewHolder == null) {
            return;
        }
        Button act = viewHolder.getAct();
        if (act == null) return;
        int status = nativeResponse.getDownloadStatus();
        if (status == DOWNLOAD_NORMAL) {
            viewHolder.setAct(DOWNLOAD_NORMAL_TEXT);
        } else if (status >= DOWNLOAD_PROGRESS_START && status <= DOWNLOAD_PROGRESS_END) {
            viewHolder.setAct(status + "%");
        } else if (status == DOWNLOAD_COMPLETE) {
            viewHolder.setAct(DOWNLOAD_COMPLETE_TEXT);
        } else if (status == DOWNLOAD_PAUSE_OR_CANCEL) {
            viewHolder.setAct(DOWNLOAD_PAUSE_OR_CANCEL_TEXT);
        } else if (status == DOWNLOAD_INSTALLED) {
            viewHolder.setAct(DOWNLOAD_INSTALLED_TEXT);
        } else if (status == DOWNLOAD_FAIL) {
            viewHolder.setAct(DOWNLOAD_FAIL_TEXT);
        }
    }
}
