package cn.dorrivio.vod.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web ad slot above a home section (item_top); nothing loads an ad into it yet.
 */
public class AdWebView extends WebView {
    /**
     * The two-argument constructor is the one that layout inflation calls.
     */
    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
