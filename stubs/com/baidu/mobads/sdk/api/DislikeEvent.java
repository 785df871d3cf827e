/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a reason the user can give
 * for not wanting an ad.
 */
package com.baidu.mobads.sdk.api;

public class DislikeEvent {
    private final String dislikeText;

    public DislikeEvent(String dislikeText) {
        this.dislikeText = dislikeText;
    }

    public String getDislikeText() {
        return dislikeText;
    }
}
