/*
 * Stand-in for the OSET SDK core's image loader (the SDK core is not served): fetches nothing and
 * shows a plain grey placeholder for each ad image; an empty url fails.
 */
package com.kc.openset.ad.base.bridge.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.kc.openset.util.LoadDrawableListener;

public class ImgLoadUtilsBridge {
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int radius) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }

    public static void getBitmapGlide(Context context, String url, LoadDrawableListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onFail();
        } else {
            listener.onSuccess(new ColorDrawable(Color.LTGRAY));
        }
    }
}
