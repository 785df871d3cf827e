/*
 * Stand-in for the BeiZi ad SDK's image loader (com.beizi.ad.internal.utilities, not served):
 * fetches nothing and shows a plain grey placeholder.
 */
package com.beizi.ad.internal.utilities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class ImageManager {
    public static ImageManager with(Context context) {
        return new ImageManager();
    }

    public RequestCreatorRunnble load(String url) {
        return new RequestCreatorRunnble();
    }

    public static class RequestCreatorRunnble {
        public void into(ImageView imageView) {
            imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        }
    }
}
