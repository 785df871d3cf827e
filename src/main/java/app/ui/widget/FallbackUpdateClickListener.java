/*
 * A shared click handler that opens a VIEW intent for AppConfig's base URL plus a decrypted path.
 * ActivityUtils starts it, so no Context is taken from the clicked view.
 */
package app.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import app.config.AppConfig;
import app.storage.StringCipher;

public final class FallbackUpdateClickListener implements View.OnClickListener {
    public static final FallbackUpdateClickListener INSTANCE = new FallbackUpdateClickListener();

    @Override
    public final void onClick(View view) {
        ActivityUtils.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(AppConfig.getBaseUrl() + StringCipher.Companion.decrypt("D09B9077916C6F9E642E978B9293"))));
    }
}
