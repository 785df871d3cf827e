/*
 * Stand-in for the OSET ad SDK core (not served): an item of a video content page, as an
 * adapter reports it.
 */
package com.kc.openset.ad.base.bridge.video;

public class VideoContentItemBridge {
    private boolean ad;
    private String id;
    private int position;

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
