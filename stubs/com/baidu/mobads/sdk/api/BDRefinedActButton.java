/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the SDK's action button of a
 * feed ad, showing the ad's action text.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class BDRefinedActButton extends Button {
    public BDRefinedActButton(Context context) {
        super(context);
    }

    public BDRefinedActButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdData(NativeResponse response) {
        setText(TextUtils.isEmpty(response.getActButtonString()) ? "查看详情" : response.getActButtonString());
    }
}
