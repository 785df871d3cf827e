package cn.dorrivio.vod.bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckAppInfo {
    @Nullable
    public String aliAppClientId;
    public boolean aliLocalFlushedToken;
    @Nullable
    public String aliLoginPageJs;
    public int aliRandomDeleteOf;
    public int aliRetainDay;
    public long aliRetainSize;
    @Nullable
    public String btnText;
    @Nullable
    public Boolean forceUpdate;
    public int maxNativeCount;
    @Nullable
    public Boolean publicity;
    @Nullable
    public String signMd5;
    @Nullable
    public String text;
    @Nullable
    public String title;
    @Nullable
    public String url;
    public long adNativeChangeTime = 300000L;
    @NotNull
    public List<String> baseJxUrls = new ArrayList<>();
    @NotNull
    public String[] ttfUrls = new String[0];
    @NotNull
    public String aliDownloadMode = "link";
    @NotNull
    public String aliPlayMode = "link";
    @NotNull
    public Map<String, String> dns = new HashMap<>();
    public boolean enableAdNative = true;
    public boolean enableAdInteraction = true;
    public boolean enableAdSplash = true;
    public boolean enableAdRewardVideo = true;
    @NotNull
    public Map<String, String> refererMap = new HashMap<>();

    public final long getAdNativeChangeTime() {
        return this.adNativeChangeTime;
    }

    public final void setAdNativeChangeTime(long adNativeChangeTime) {
        this.adNativeChangeTime = adNativeChangeTime;
    }

    @Nullable
    public final String getAliAppClientId() {
        return this.aliAppClientId;
    }

    public final void setAliAppClientId(@Nullable String aliAppClientId) {
        this.aliAppClientId = aliAppClientId;
    }

    @NotNull
    public final String getAliDownloadMode() {
        return this.aliDownloadMode;
    }

    public final void setAliDownloadMode(@NotNull String aliDownloadMode) {
        Intrinsics.checkParameterIsNotNull(aliDownloadMode, "<set-?>");
        this.aliDownloadMode = aliDownloadMode;
    }

    public final boolean getAliLocalFlushedToken() {
        return this.aliLocalFlushedToken;
    }

    public final void setAliLocalFlushedToken(boolean aliLocalFlushedToken) {
        this.aliLocalFlushedToken = aliLocalFlushedToken;
    }

    @Nullable
    public final String getAliLoginPageJs() {
        return this.aliLoginPageJs;
    }

    public final void setAliLoginPageJs(@Nullable String aliLoginPageJs) {
        this.aliLoginPageJs = aliLoginPageJs;
    }

    @NotNull
    public final String getAliPlayMode() {
        return this.aliPlayMode;
    }

    public final void setAliPlayMode(@NotNull String aliPlayMode) {
        Intrinsics.checkParameterIsNotNull(aliPlayMode, "<set-?>");
        this.aliPlayMode = aliPlayMode;
    }

    public final int getAliRandomDeleteOf() {
        return this.aliRandomDeleteOf;
    }

    public final void setAliRandomDeleteOf(int aliRandomDeleteOf) {
        this.aliRandomDeleteOf = aliRandomDeleteOf;
    }

    public final int getAliRetainDay() {
        return this.aliRetainDay;
    }

    public final void setAliRetainDay(int aliRetainDay) {
        this.aliRetainDay = aliRetainDay;
    }

    public final long getAliRetainSize() {
        return this.aliRetainSize;
    }

    public final void setAliRetainSize(long aliRetainSize) {
        this.aliRetainSize = aliRetainSize;
    }

    @NotNull
    public final List<String> getBaseJxUrls() {
        return this.baseJxUrls;
    }

    public final void setBaseJxUrls(@NotNull List<String> baseJxUrls) {
        Intrinsics.checkParameterIsNotNull(baseJxUrls, "<set-?>");
        this.baseJxUrls = baseJxUrls;
    }

    @Nullable
    public final String getBtnText() {
        return this.btnText;
    }

    public final void setBtnText(@Nullable String btnText) {
        this.btnText = btnText;
    }

    @NotNull
    public final Map<String, String> getDns() {
        return this.dns;
    }

    public final void setDns(@NotNull Map<String, String> dns) {
        Intrinsics.checkParameterIsNotNull(dns, "<set-?>");
        this.dns = dns;
    }

    public final boolean getEnableAdInteraction() {
        return this.enableAdInteraction;
    }

    public final void setEnableAdInteraction(boolean enableAdInteraction) {
        this.enableAdInteraction = enableAdInteraction;
    }

    public final boolean getEnableAdNative() {
        return this.enableAdNative;
    }

    public final void setEnableAdNative(boolean enableAdNative) {
        this.enableAdNative = enableAdNative;
    }

    public final boolean getEnableAdRewardVideo() {
        return this.enableAdRewardVideo;
    }

    public final void setEnableAdRewardVideo(boolean enableAdRewardVideo) {
        this.enableAdRewardVideo = enableAdRewardVideo;
    }

    public final boolean getEnableAdSplash() {
        return this.enableAdSplash;
    }

    public final void setEnableAdSplash(boolean enableAdSplash) {
        this.enableAdSplash = enableAdSplash;
    }

    @Nullable
    public final Boolean getForceUpdate() {
        return this.forceUpdate;
    }

    public final void setForceUpdate(@Nullable Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public final int getMaxNativeCount() {
        return this.maxNativeCount;
    }

    public final void setMaxNativeCount(int maxNativeCount) {
        this.maxNativeCount = maxNativeCount;
    }

    @Nullable
    public final Boolean getPublicity() {
        return this.publicity;
    }

    public final void setPublicity(@Nullable Boolean publicity) {
        this.publicity = publicity;
    }

    @NotNull
    public final Map<String, String> getRefererMap() {
        return this.refererMap;
    }

    public final void setRefererMap(@NotNull Map<String, String> refererMap) {
        Intrinsics.checkParameterIsNotNull(refererMap, "<set-?>");
        this.refererMap = refererMap;
    }

    @Nullable
    public final String getSignMd5() {
        return this.signMd5;
    }

    public final void setSignMd5(@Nullable String signMd5) {
        this.signMd5 = signMd5;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @NotNull
    public final String[] getTtfUrls() {
        return this.ttfUrls;
    }

    public final void setTtfUrls(@NotNull String[] ttfUrls) {
        Intrinsics.checkParameterIsNotNull(ttfUrls, "<set-?>");
        this.ttfUrls = ttfUrls;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }
}
