/*
 * Enumerates five video content types; Serializable, so values can travel inside serialized
 * objects.
 */
package com.kc.openset.video;

import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.io.Serializable;

/**
 * @Description: 视频类型
 */
@Keep
public enum VideoType implements Serializable {
    //推荐
    RECOMMEND,
    //热播
    POPULAR,
    //发现
    DISCOVER,
    TUBE1,
    TUBE2
}
