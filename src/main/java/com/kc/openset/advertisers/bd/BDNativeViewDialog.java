package com.kc.openset.advertisers.bd;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.DislikeEvent;

import java.util.List;

/**
 * The dislike dialog of the Baidu banner and native view: one row per reason; picking a row hands
 * its position to the listener and closes the dialog.
 */
public class BDNativeViewDialog extends Dialog {

    public interface OnDislikeItemClickListener {
        void onItemClick(int position);
    }

    private OnDislikeItemClickListener listener;

    public BDNativeViewDialog(Context context, List<DislikeEvent> dislikeList) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // A null list gives a dialog with no rows.
        for (int i = 0; dislikeList != null && i < dislikeList.size(); i++) {
            // Copied on each iteration because the click lambda needs an effectively final value.
            int position = i;
            TextView row = new TextView(context);
            row.setText(dislikeList.get(i).getDislikeText());
            row.setOnClickListener(v -> {
                // Closes even when no listener is set. The listener is read at click time, so it
                // may be set after construction.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }

    public void setOnDislikeItemClickListener(OnDislikeItemClickListener listener) {
        this.listener = listener;
    }
}
