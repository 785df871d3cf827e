/*
 * Stand-in for the OSET ad SDK core (not served): the ad server's answer for a slot.
 */
package com.kc.openset.ad;

import java.util.Queue;

public class AdListResponse {
    private final Queue<AdSortInfo> sortInfoQueue;

    public AdListResponse(Queue<AdSortInfo> sortInfoQueue) {
        this.sortInfoQueue = sortInfoQueue;
    }

    public Queue<AdSortInfo> getSortInfoQueue() {
        return sortInfoQueue;
    }
}
