package cn.dorrivio.vod.bean;

/**
 * A user's comment on an item: comment_rid is the item's id, comment_mid its module (1: video).
 */
public class CommentBean {
    public int comment_id;
    /**
     * Read it together with comment_mid: the same id means different items in different modules.
     */
    public int comment_rid;
    public int comment_mid;
    public String comment_name;
    public String comment_content;
    public String comment_time;
}
