/*
 * A live channel held as four public fields: id, name, picture and URL.
 */
package cn.dorrivio.vod.bean;

/**
 * A live channel.
 */
public class LiveBean {
    public int live_id;
    public String live_name;
    public String live_pic;
    public String live_url;
}
