/*
 * A catalogue video, filled through its public fields. It implements Vod, so home tiles read it
 * through getVodName, getVodPic, getVodRemarks, getVod_score, getVod_custom_tag and getType. Some
 * fields have two getters, one from Vod and one in the field's own spelling, and both return the
 * same field. Each getter returns the field as stored, so a value the answer left out comes back
 * as null or 0.
 */
package cn.dorrivio.vod.bean;

import java.util.List;

import cn.dorrivio.vod.ui.home.Vod;

/**
 * A video of the catalogue; the detail call also fills rel_vods with related videos.
 */
public class VodBean implements Vod {
    public int vod_id;
    public int type_id;
    public TypeBean type;
    public String vod_name;
    public String vod_pic;
    public String vod_year;
    public String vod_area;
    public String vod_lang;
    public String vod_actor;
    public String vod_class;
    public String vod_remarks;
    public String vod_custom_tag;
    public String vod_score;
    public int vod_hits;
    public int vod_level;
    public List<VodBean> rel_vods;

    @Override
    public String getVodName() {
        return vod_name;
    }

    /**
     * Same field as getVodName, under the field's own spelling.
     */
    public String getVod_name() {
        return vod_name;
    }

    @Override
    public String getVod_custom_tag() {
        return vod_custom_tag;
    }

    /**
     * Vod declares Type as the return type; TypeBean implements Type, so the narrower type can be
     * returned.
     */
    @Override
    public TypeBean getType() {
        return type;
    }

    @Override
    public String getVod_score() {
        return vod_score;
    }

    @Override
    public String getVodRemarks() {
        return vod_remarks;
    }

    public String getVod_remarks() {
        return vod_remarks;
    }

    @Override
    public String getVodPic() {
        return vod_pic;
    }

    public String getVod_year() {
        return vod_year;
    }

    public String getVod_area() {
        return vod_area;
    }

    public String getVod_actor() {
        return vod_actor;
    }

    public String getVod_class() {
        return vod_class;
    }

    public int getVod_hits() {
        return vod_hits;
    }
}
