package cn.dorrivio.vod.bean;

import java.util.List;

/**
 * A titled section of the home page's first tab, with the videos its grid shows.
 */
public class TopBean {
    public String title;
    public List<VodBean> vodList;

    /**
     * Keeps the given list itself, not a copy, so later changes to it show in the section.
     */
    public TopBean(String title, List<VodBean> vodList) {
        this.title = title;
        this.vodList = vodList;
    }

    public String getTitle() {
        return title;
    }

    public List<VodBean> getVodList() {
        return vodList;
    }
}
