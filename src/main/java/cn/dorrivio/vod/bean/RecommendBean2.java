package cn.dorrivio.vod.bean;

import java.util.List;

/**
 * The ranking of one type: its videos, most played first.
 */
public class RecommendBean2 {
    /**
     * RankChildFragment picks the ranking whose type_id matches its page.
     */
    public int type_id;
    public String type_name;
    public List<VodBean> vod_list;
}
