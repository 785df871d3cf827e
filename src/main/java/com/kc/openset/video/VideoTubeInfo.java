/*
 * Immutable, serializable description of a tube video request: ad type, content position id,
 * reward position id, user id, and the free and unlock episode counts. Callers fill the nested
 * Builder with chained setters and call build, which copies the values. VideoTubeManager's
 * constructor reads everything except adType from this object.
 */
package com.kc.openset.video;

import com.kc.openset.ad.config.AdType;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.io.Serializable;

@Keep
public class VideoTubeInfo implements Serializable {
    //广告类型
    public final AdType adType;
    //广告id
    public final String posId;
    /**
     * Position id of the reward ad that unlocks episodes; VideoTubeManager passes it to the reward
     * video as that ad's posId.
     */
    public final String rewardPosId;
    public final String userId;
    //免费集数
    public final int freeEpisodeCount;
    /**
     * Copied from the builder's unlockEpisodeCount, and 0 when it was never set.
     */
    public final int unlockEpisodeCount;

    /**
     * Takes a snapshot of the builder, so later builder changes do not reach this object.
     */
    public VideoTubeInfo(Builder builder) {
        this.posId = builder.posId;
        this.adType = builder.adType;
        this.rewardPosId = builder.rewardPosId;
        this.userId = builder.userId;
        this.freeEpisodeCount = builder.freeEpisodeCount;
        this.unlockEpisodeCount = builder.unlockEpisodeCount;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getRewardPosId() {
        return rewardPosId;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public int getUnlockEpisodeCount() {
        return unlockEpisodeCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * The Builder is Serializable as well, so a partly filled builder can itself be serialized.
     */
    @Keep
    public static final class Builder implements Serializable {
        // 广告类型
        public AdType adType;
        //广告id
        public String posId;
        //解锁广告id
        public String rewardPosId;
        //用户id
        public String userId;
        // 免费集数
        public int freeEpisodeCount;
        // 解锁集数
        public int unlockEpisodeCount;

        public Builder() {

        }

        public Builder setAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setRewardPosId(String rewardPosId) {
            this.rewardPosId = rewardPosId;
            return this;
        }

        public Builder setFreeEpisodeCount(int freeEpisodeCount) {
            this.freeEpisodeCount = freeEpisodeCount;
            return this;
        }

        public Builder setUnlockEpisodeCount(int unlockEpisodeCount) {
            this.unlockEpisodeCount = unlockEpisodeCount;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public VideoTubeInfo build() {
            return new VideoTubeInfo(this);
        }

    }
}
