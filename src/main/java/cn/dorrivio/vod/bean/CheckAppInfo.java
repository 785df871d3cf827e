package cn.dorrivio.vod.bean;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b\u000b\n\u0002\u0010\b\n\u0002\b\u000b\n\u0002\u0010!\n\u0002\b\b\n\u0002\u0010%\n\u0002\b)\n\u0002\u0010\u0011\n\u0002\b\t\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\f\"\u0004\b\u0011\u0010\u000eR\u001a\u0010\u0012\u001a\u00020\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017R\u001c\u0010\u0018\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\f\"\u0004\b\u001a\u0010\u000eR\u001a\u0010\u001b\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\f\"\u0004\b\u001d\u0010\u000eR\u001a\u0010\u001e\u001a\u00020\u001fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b \u0010!\"\u0004\b\"\u0010#R\u001a\u0010$\u001a\u00020\u001fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010!\"\u0004\b&\u0010#R\u001a\u0010'\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\u0006\"\u0004\b)\u0010\bR \u0010*\u001a\b\u0012\u0004\u0012\u00020\n0+X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b,\u0010-\"\u0004\b.\u0010/R\u001c\u00100\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u0010\f\"\u0004\b2\u0010\u000eR&\u00103\u001a\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\n04X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b5\u00106\"\u0004\b7\u00108R\u001a\u00109\u001a\u00020\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b:\u0010\u0015\"\u0004\b;\u0010\u0017R\u001a\u0010<\u001a\u00020\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010\u0015\"\u0004\b>\u0010\u0017R\u001a\u0010?\u001a\u00020\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010\u0015\"\u0004\bA\u0010\u0017R\u001a\u0010B\u001a\u00020\u0013X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bC\u0010\u0015\"\u0004\bD\u0010\u0017R\u001e\u0010E\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010J\u001a\u0004\bF\u0010G\"\u0004\bH\u0010IR\u001a\u0010K\u001a\u00020\u001fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bL\u0010!\"\u0004\bM\u0010#R\u001e\u0010N\u001a\u0004\u0018\u00010\u0013X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010J\u001a\u0004\bO\u0010G\"\u0004\bP\u0010IR&\u0010Q\u001a\u000e\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\n04X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bR\u00106\"\u0004\bS\u00108R\u001c\u0010T\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bU\u0010\f\"\u0004\bV\u0010\u000eR\u001c\u0010W\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bX\u0010\f\"\u0004\bY\u0010\u000eR\u001c\u0010Z\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b[\u0010\f\"\u0004\b\\\u0010\u000eR\"\u0010]\u001a\b\u0012\u0004\u0012\u00020\n0^X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010c\u001a\u0004\b_\u0010`\"\u0004\ba\u0010bR\u001c\u0010d\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\be\u0010\f\"\u0004\bf\u0010\u000e\u00a8\u0006g", d2 = {"Lcn/dorrivio/vod/bean/CheckAppInfo;", "", "()V", "adNativeChangeTime", "", "getAdNativeChangeTime", "()J", "setAdNativeChangeTime", "(J)V", "aliAppClientId", "", "getAliAppClientId", "()Ljava/lang/String;", "setAliAppClientId", "(Ljava/lang/String;)V", "aliDownloadMode", "getAliDownloadMode", "setAliDownloadMode", "aliLocalFlushedToken", "", "getAliLocalFlushedToken", "()Z", "setAliLocalFlushedToken", "(Z)V", "aliLoginPageJs", "getAliLoginPageJs", "setAliLoginPageJs", "aliPlayMode", "getAliPlayMode", "setAliPlayMode", "aliRandomDeleteOf", "", "getAliRandomDeleteOf", "()I", "setAliRandomDeleteOf", "(I)V", "aliRetainDay", "getAliRetainDay", "setAliRetainDay", "aliRetainSize", "getAliRetainSize", "setAliRetainSize", "baseJxUrls", "", "getBaseJxUrls", "()Ljava/util/List;", "setBaseJxUrls", "(Ljava/util/List;)V", "btnText", "getBtnText", "setBtnText", "dns", "", "getDns", "()Ljava/util/Map;", "setDns", "(Ljava/util/Map;)V", "enableAdInteraction", "getEnableAdInteraction", "setEnableAdInteraction", "enableAdNative", "getEnableAdNative", "setEnableAdNative", "enableAdRewardVideo", "getEnableAdRewardVideo", "setEnableAdRewardVideo", "enableAdSplash", "getEnableAdSplash", "setEnableAdSplash", "forceUpdate", "getForceUpdate", "()Ljava/lang/Boolean;", "setForceUpdate", "(Ljava/lang/Boolean;)V", "Ljava/lang/Boolean;", "maxNativeCount", "getMaxNativeCount", "setMaxNativeCount", "publicity", "getPublicity", "setPublicity", "refererMap", "getRefererMap", "setRefererMap", "signMd5", "getSignMd5", "setSignMd5", "text", "getText", "setText", "title", "getTitle", "setTitle", "ttfUrls", "", "getTtfUrls", "()[Ljava/lang/String;", "setTtfUrls", "([Ljava/lang/String;)V", "[Ljava/lang/String;", "url", "getUrl", "setUrl", "app_release"}, k = 1, mv = {1, 1, 15})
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
    public List<String> baseJxUrls = new ArrayList();
    @NotNull
    public String[] ttfUrls = new String[0];
    @NotNull
    public String aliDownloadMode = "link";
    @NotNull
    public String aliPlayMode = "link";
    @NotNull
    public Map<String, String> dns = new HashMap();
    public boolean enableAdNative = true;
    public boolean enableAdInteraction = true;
    public boolean enableAdSplash = true;
    public boolean enableAdRewardVideo = true;
    @NotNull
    public Map<String, String> refererMap = new HashMap();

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
