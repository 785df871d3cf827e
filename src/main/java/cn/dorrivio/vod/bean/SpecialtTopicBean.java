package cn.dorrivio.vod.bean;

/**
 * A topic (a themed collection of videos) as the topic list shows it.
 */
public class SpecialtTopicBean {
    public int topic_id;
    public String topic_name;
    public String topic_pic;
    public String topic_content;

    public String getTopic_pic() {
        return topic_pic;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopic_content() {
        return topic_content;
    }
}
