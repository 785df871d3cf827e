package cn.dorrivio.vod.bean;

import java.util.List;

/**
 * A topic with the videos it collects.
 */
public class TopicDetailBean extends SpecialtTopicBean {
    /**
     * The topic's videos; the topic's own fields come from SpecialtTopicBean.
     */
    public List<VodBean> vod_list;
}
