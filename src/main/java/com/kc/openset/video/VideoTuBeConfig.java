/*
 * Immutable settings for the tube video unlock flow, built through the nested Builder: the free
 * episode count, the unlock episode count, the reward ad id and the user id. Each builder setter
 * returns the builder, so calls can be chained, and build copies the current values into a new
 * config.
 */
package com.kc.openset.video;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public class VideoTuBeConfig {
    //免费集数
    public final int freeEpisodeCount;
    //解锁集数
    public final int unlockEpisodesCount;
    //解锁广告id
    public final String rewardId;
    //解锁广告用户id
    public final String userId;

    /**
     * Copies the builder's values at call time, so changing the builder afterwards does not alter
     * a config that was already built.
     */
    public VideoTuBeConfig(Builder builder) {
        this.freeEpisodeCount = builder.freeEpisodeCount;
        this.unlockEpisodesCount = builder.unlockEpisodesCount;
        this.rewardId = builder.rewardId;
        this.userId = builder.userId;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public int getUnlockEpisodesCount() {
        return unlockEpisodesCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getRewardId() {
        return rewardId;
    }

    @Keep
    public static final class Builder {
        // 免费集数
        public int freeEpisodeCount;
        // 解锁集数
        public int unlockEpisodesCount;
        //解锁广告id
        public String rewardId;
        //用户id
        public String userId;

        /**
         * Unset fields keep Java defaults: 0 for both counts and null for both ids.
         */
        public Builder() {

        }

        public Builder setFreeEpisodeCount(int freeEpisodeCount) {
            this.freeEpisodeCount = freeEpisodeCount;
            return this;
        }

        public Builder setUnlockEpisodesCount(int unlockEpisodesCount) {
            this.unlockEpisodesCount = unlockEpisodesCount;
            return this;
        }

        public Builder setRewardId(String rewardId) {
            this.rewardId = rewardId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public VideoTuBeConfig build() {
            return new VideoTuBeConfig(this);
        }

    }
}
