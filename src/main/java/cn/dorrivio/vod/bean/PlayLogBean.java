package cn.dorrivio.vod.bean;

/**
 * An entry of the user's view log kept by the server: the video and the episode watched.
 */
public class PlayLogBean {
    public int ulog_id;
    public int vod_id;
    public String vod_name;
    public String vod_pic;
    public String ulog_nid;
}
