/*
 * A full-width, centred update prompt that cannot be dismissed by an outside touch or the back
 * key. It fills its texts from a CheckAppInfo when one is given, and otherwise from fixed strings
 * decrypted by StringCipher. The constructor inflates the layout and sets first title and button
 * texts. onCreate then sizes the window, writes the final title, message and button texts, and
 * attaches one of two singleton click listeners. Both listeners build their URL from AppConfig's
 * base URL in the same way.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.CheckAppInfo;

import com.blankj.utilcode.util.ScreenUtils;

import app.storage.StringCipher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppForceDialog extends Dialog {
    @Nullable
    public final CheckAppInfo appInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are off and no code here calls dismiss, so the dialog stays up even after the
        // update button opens its link.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // If the window has no attributes, the centring and width are skipped and the style's
        // defaults apply.
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER;
            // The width is 98% of the screen width, truncated. For example, a 1080 px screen gives
            // (int) 1058.4 = 1058 px.
            attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.98);
        }
        // With app info, every visible text comes from that object, replacing what the constructor
        // set.
        if (appInfo != null) {
            TextView versionView = findViewById(R.id.new_version);
            versionView.setText(appInfo.getTitle());
            TextView messageView = findViewById(R.id.tvMsg);
            messageView.setText(appInfo.getText());
            TextView updateView = findViewById(R.id.tvUpdate);
            updateView.setText(appInfo.getBtnText());
            // The info branch and the fallback branch use different listener singletons.
            findViewById(R.id.tvUpdate).setOnClickListener(UpdateClickListener.INSTANCE);
        } else {
            // No update info available: show the fixed fallback texts
            String title = StringCipher.Companion.decrypt("184345E55BB1E55297E4426C1969781B44B6");
            TextView versionView = findViewById(R.id.new_version);
            versionView.setText(title);
            TextView messageView = findViewById(R.id.tvMsg);
            messageView.setText(StringCipher.Companion.decrypt("CE1C7F8117AFB71882B91A7844FF1B4774E842BD19AD5CE7898800E68C761692511748B317BDAC1A88B0194A701758771A9957E4478B17BDBD202032E37F7EE6685F19B36AE5AE76E8A37A18657B175048E57A881A8D47E8BDBDE697A7187688196353E5798DE77DB9E55176175C7A"));
            TextView updateView = findViewById(R.id.tvUpdate);
            updateView.setText(StringCipher.Companion.decrypt("1B4774E842BDE652A3E77677"));
            findViewById(R.id.tvUpdate).setOnClickListener(FallbackUpdateClickListener.INSTANCE);
        }
    }

    @Nullable
    public final CheckAppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * The layout is set here so the findViewById calls below and in onCreate find the views. These
     * texts show only until onCreate overwrites the title and button.
     */
    public AppForceDialog(@NotNull Context context, @Nullable CheckAppInfo appInfo) {
        super(context, R.style.DefaultDialogStyle);
        this.appInfo = appInfo;
        setContentView(R.layout.dialog_check_app_tip);
        if (this.appInfo != null) {
            ((TextView) findViewById(R.id.new_version)).setText(StringCipher.Companion.decrypt("1A706EE771B0E669B0E77677196353"));
            ((TextView) findViewById(R.id.tvUpdate)).setText(StringCipher.Companion.decrypt("197674E575A8E664B4E6694F"));
        } else {
            ((TextView) findViewById(R.id.new_version)).setText(StringCipher.Companion.decrypt("184345E55BB1E55297E4426C1969781B44B6"));
            ((TextView) findViewById(R.id.tvUpdate))
                    .setText(StringCipher.Companion.decrypt("184345E55BB1E74CBBE744601A407A175981199678E444B6EFBC8CE8AF481687721969B01AAE8917A38519525C187677"));
        }
    }
}
