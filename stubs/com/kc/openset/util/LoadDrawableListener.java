/*
 * Stand-in for the OSET SDK core's image-load callback (the SDK core is not served).
 */
package com.kc.openset.util;

import android.graphics.drawable.Drawable;

public interface LoadDrawableListener {
    void onSuccess(Drawable drawable);

    void onFail();
}
