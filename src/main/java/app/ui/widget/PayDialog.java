/*
 * A bottom-anchored, non-cancellable sheet with one clickable row per payment method in the
 * StartBean held by AppStorage. A row click hands that method's payment code to the listener set
 * through setOnPayDialogClickListener. With no listener, clicks do nothing. The cancel view
 * dismisses the sheet. The purchase bean is kept only for callers through getPurchase.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.PointPurchseBean;
import cn.dorrivio.vod.bean.StartBean;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;

import app.storage.AppStorage;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayDialog extends Dialog {
    @NotNull
    public final PointPurchseBean purchase;
    /**
     * This is null until setOnPayDialogClickListener is called.
     */
    public OnPayDialogClickListener onPayDialogClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            // The sheet spans the full width.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.verticalMargin = attributes.horizontalMargin = 0;
            attributes.gravity = Gravity.BOTTOM;
        }
        // Clearing the decor view's padding lets the content reach the screen edges, which the
        // MATCH_PARENT width alone does not do.
        window.getDecorView().setPadding(0, 0, 0, 0);
        List<StartBean.Payment> list = new ArrayList<>();
        // If AppStorage holds no StartBean, the list stays empty and no payment rows are added.
        if (AppStorage.Companion.getInstance().getStartBean("") != null) {
            StartBean bean = AppStorage.Companion.getInstance().getStartBean("");
            if (bean != null) {
                list = bean.getPayments();
            } else {
                list = null;
            }
        }
        // One clickable row per available payment method
        for (StartBean.Payment payment : list) {
            LinearLayout layout = new LinearLayout(getContext());
            // Each row is the label above its divider.
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(payment.getName());
            view.setTextColor(ColorUtils.getColor(R.color.textColor));
            // The 10 dp top and bottom padding is converted to pixels. At density 3 that is 30 px
            // each.
            view.setPadding(0, ConvertUtils.dp2px(10.0F), 0, ConvertUtils.dp2px(10.0F));
            layout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View divider = new View(getContext());
            divider.setBackgroundColor(ColorUtils.getColor(R.color.lineColor));
            // The divider height is 2 raw pixels, not dp, so it looks thinner on dense screens.
            layout.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 2);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // The field is read at click time, so a listener set after onCreate still
                    // receives row clicks.
                    OnPayDialogClickListener listener = onPayDialogClickListener;
                    if (listener != null) {
                        listener.onPaymentClick(PayDialog.this, payment.getPayment());
                    }
                }
            });
            ((LinearLayout) findViewById(R.id.llContainer)).addView(layout);
        }
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                dismiss();
            }
        });
    }

    @NotNull
    public final PointPurchseBean getPurchase() {
        return purchase;
    }

    @NotNull
    public final PayDialog setOnPayDialogClickListener(@NotNull OnPayDialogClickListener onPayDialogClickListener) {
        this.onPayDialogClickListener = onPayDialogClickListener;
        return this;
    }

    public PayDialog(@NotNull Context context, @NotNull PointPurchseBean data) {
        super(context, R.style.DefaultDialogStyle);
        purchase = data;
        setContentView(R.layout.dialog_pay);
    }

    /**
     * By default, a click only dismisses the dialog. A subclass that overrides onPaymentClick
     * without calling super leaves the sheet open unless it dismisses it itself.
     */
    public abstract static class OnPayDialogClickListener {

        public void onPaymentClick(@NotNull PayDialog dialog, @NotNull String payment) {
            dialog.dismiss();
        }
    }
}
