package com.kc.openset.video;

/**
 * Hears a video content load (the page's result or failure) and, for the tube, the episode unlocks.
 */
public interface OSETVideoTuBeListener {
    void onLoadSuccess(VideoContentResult result);

    void onLoadFail(String code, String msg);

    /**
     * VideoContentManager calls only the load callbacks, never these unlock ones.
     */
    void unlockSuccess();

    void unlockFail(String code, String msg);
}
