/*
 * Stand-in for the OSET ad SDK core (not served): an item of a video content page, as the host
 * hands it on.
 */
package com.kc.openset.bean;

public class VideoContentItem {
    public final boolean ad;
    public final String id;
    public final int position;

    public VideoContentItem(boolean ad, String id, int position) {
        this.ad = ad;
        this.id = id;
        this.position = position;
    }

    @Override
    public String toString() {
        return "VideoContentItem{ad=" + ad + ", id=" + id + ", position=" + position + "}";
    }
}
