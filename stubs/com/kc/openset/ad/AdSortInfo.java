/*
 * Stand-in for the OSET ad SDK core (not served): one tier of a slot's ad sources.
 */
package com.kc.openset.ad;

import java.util.Queue;

public class AdSortInfo {
    private final Queue<AdSortBean> sortBeans;

    public AdSortInfo(Queue<AdSortBean> sortBeans) {
        this.sortBeans = sortBeans;
    }

    public Queue<AdSortBean> getSortBeans() {
        return sortBeans;
    }
}
