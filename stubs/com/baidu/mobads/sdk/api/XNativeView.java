/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the SDK's video player of a
 * feed ad; plays nothing.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class XNativeView extends RelativeLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse response) {
    }

    public void setVideoMute(boolean mute) {
    }

    public void render() {
    }
}
