/*
 * Stand-in for the OSET ad SDK core (not served): one ad source of a slot (a network's
 * position id).
 */
package com.kc.openset.ad;

public class AdSortBean {
    private final String posId;

    public AdSortBean(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }
}
