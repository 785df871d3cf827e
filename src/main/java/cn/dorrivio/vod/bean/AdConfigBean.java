/*
 * Holds an ad configuration as three public fields, a string ad_select plus html and video values,
 * each with a plain getter and setter.
 */
package cn.dorrivio.vod.bean;

public class AdConfigBean {

    public String ad_select;
    public html html;
    public video video;

    public String getAd_select() {
        return ad_select;
    }

    public html getHtml() {
        return html;
    }

    public video getVideo() {
        return video;
    }

    public void setAd_select(String ad_select) {
        this.ad_select = ad_select;
    }

    public void setHtml(html html) {
        this.html = html;
    }

    public void setVideo(video video) {
        this.video = video;
    }
}
