/*
 * A shared click handler, built in a static initializer, that opens a VIEW intent for AppConfig's
 * base URL plus a decrypted path. It is started through ActivityUtils rather than the clicked
 * view.
 */
package app.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import app.config.AppConfig;
import app.storage.StringCipher;

public final class UpdateClickListener implements View.OnClickListener {
    public static final UpdateClickListener INSTANCE;

    @Override
    public final void onClick(View view) {
        ActivityUtils.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(AppConfig.getBaseUrl() + StringCipher.Companion.decrypt("D09B9077916C6F9E642E978B9293"))));
    }

    static {
        INSTANCE = new UpdateClickListener();
    }
}
