package cn.dorrivio.vod.bean;

import cn.dorrivio.vod.ui.home.Type;

/**
 * A video type (film, series, ...); the home pages show it under getTypeName.
 */
public class TypeBean implements Type {
    public int type_id;
    public String type_name;

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    /**
     * Returns the same field as getType_name; this one serves Type for pager titles.
     */
    @Override
    public String getTypeName() {
        return type_name;
    }
}
