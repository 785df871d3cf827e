package cn.dorrivio.vod.bean;

import java.util.List;

/**
 * A category card of the main page; vod_list is filled when asked for with need_vod.
 */
public class CardBean {
    public int type_id;
    public String type_name;
    /**
     * Null unless fetched with need_vod; the home first page asks for it.
     */
    public List<VodBean> vod_list;
}
