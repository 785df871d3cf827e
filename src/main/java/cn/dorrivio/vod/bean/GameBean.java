package cn.dorrivio.vod.bean;

/**
 * A game of the games page.
 */
public class GameBean {
    public int game_id;
    public String game_name;
    public String game_pic;
    public String game_url;
}
