package cn.dorrivio.vod.bean;

import java.util.List;

/**
 * One page of a list: the items of the page, its number and size, and the count of all items.
 */
public class Page<T> {
    public int page;
    public int limit;
    /**
     * Counts all items across pages, not the size of list.
     */
    public int total;
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
