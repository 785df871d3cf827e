package cn.dorrivio.vod.bean;

/**
 * The html part of AdConfigBean; the code reads none of its fields.
 */
public class html {
}
