package cn.dorrivio.vod.bean;

/**
 * The video part of AdConfigBean; the code reads none of its fields.
 */
public class video {
}
