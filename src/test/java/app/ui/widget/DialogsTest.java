/*
 * Drives the app's dialogs on a bare Activity and checks their texts, links and closing. Every
 * link or button is expected to start an ACTION_VIEW intent, which is read from the activity's
 * shadow. The force update dialog shows the server's texts or hidden fallbacks, cannot be
 * cancelled and stays open after its button. Both notice dialogs turn an address into one
 * clickable span. The pay dialog lists the payments from stored start data and passes the chosen
 * code to its listener.
 */
package app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.storage.AppStorage;
import app.storage.StringCipher;
import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.CheckAppInfo;
import cn.dorrivio.vod.bean.PointPurchseBean;
import cn.dorrivio.vod.bean.StartBean;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test keeps started intents from carrying over between tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off the shadow, so each opened page is checked
        // once, in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The page must be opened as a view intent on exactly this address.
     */
    private void assertOpens(String url) {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void forceUpdateShowsTheServerTextsOrTheFallbackAndOpensTheUpdatePage() {
        // The update page is the base address plus a path decoded through StringCipher, built the
        // same way the dialog builds it.
        String updatePage = AppConfig.getBaseUrl() + StringCipher.Companion.decrypt("D09B9077916C6F9E642E978B9293");
        CheckAppInfo info = new CheckAppInfo();
        info.setTitle("v2.0");
        info.setText("fixes");
        info.setBtnText("update");
        AppForceDialog dialog = new AppForceDialog(activity, info);
        dialog.show();
        assertEquals("v2.0", text(dialog, R.id.new_version));
        assertEquals("fixes", text(dialog, R.id.tvMsg));
        assertEquals("update", text(dialog, R.id.tvUpdate));
        // The dialog cannot be cancelled by the user.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tvUpdate).performClick();
        assertOpens(updatePage);
        // The button opens the page but leaves the dialog showing.
        assertTrue(dialog.isShowing());

        // A null info makes the dialog fall back to its hidden texts.
        AppForceDialog fallback = new AppForceDialog(activity, null);
        fallback.show();
        // the hidden texts are shown as they are
        assertEquals(StringCipher.Companion.decrypt("184345E55BB1E55297E4426C1969781B44B6"), text(fallback, R.id.new_version));
        assertEquals(StringCipher.Companion.decrypt("1B4774E842BDE652A3E77677"), text(fallback, R.id.tvUpdate));
        fallback.findViewById(R.id.tvUpdate).performClick();
        assertOpens(updatePage);
    }

    private static ClickableSpan onlySpan(TextView view, String marked) {
        Spanned shown = (Spanned) view.getText();
        ClickableSpan[] spans = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The single span must cover exactly the linked text, no more and no less.
        assertEquals(marked, shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
        return spans[0];
    }

    @Test
    public void noticeLinksItsWwwAddressAndCloses() {
        // "Welcome" holds "com" before the address
        NoticeDialog dialog = new NoticeDialog(activity, "Welcome! New site: www.example.com, bookmark it");
        dialog.show();
        TextView notice = dialog.findViewById(R.id.tvNotice);
        assertEquals("Welcome! New site: www.example.com, bookmark it", notice.getText().toString());
        onlySpan(notice, "www.example.com").onClick(notice);
        assertOpens("http://www.example.com");
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void highlightNoticeLinksTheMarkedTextAndCloses() {
        HighlightNoticeDialog dialog = new HighlightNoticeDialog(activity, "Go to $www.example.org$ now");
        dialog.show();
        TextView notice = dialog.findViewById(R.id.tvNotice);
        assertEquals("Go to www.example.org now", notice.getText().toString());
        onlySpan(notice, "www.example.org").onClick(notice);
        assertOpens("http://www.example.org");
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());

        HighlightNoticeDialog plain = new HighlightNoticeDialog(activity, "No link here");
        plain.show();
        // A message with no "$" is shown as it is.
        assertEquals("No link here", text(plain, R.id.tvNotice));

        // a single "$", first or later, marks no link: the message shows as it is and closes
        for (String single : new String[]{"$5 off today", "Only 5$ today"}) {
            HighlightNoticeDialog one = new HighlightNoticeDialog(activity, single);
            one.show();
            assertEquals(single, text(one, R.id.tvNotice));
            one.findViewById(R.id.tv_close).performClick();
            assertFalse(one.isShowing());
        }
    }

    private static StartBean.Payment payment(String name, String code) {
        StartBean.Payment payment = new StartBean.Payment();
        payment.name = name;
        payment.payment = code;
        return payment;
    }

    @Test
    public void payListsTheStoredPaymentsAndHandsTheChosenCodeOn() {
        StartBean start = new StartBean();
        start.payments = new ArrayList<>();
        start.payments.add(payment("Card", "card"));
        start.payments.add(payment("Wallet", "wallet"));
        // The rows come from the start data stored under the key "", which must be saved before
        // the dialog is built.
        AppStorage.Companion.getInstance().saveStartBean("", start);

        List<String> chosen = new ArrayList<>();
        PayDialog dialog = new PayDialog(activity, new PointPurchseBean());
        dialog.setOnPayDialogClickListener(new PayDialog.OnPayDialogClickListener() {
            @Override
            public void onPaymentClick(PayDialog d, String payment) {
                chosen.add(payment);
                // Also runs the listener's own handling; the check below expects the dialog closed
                // after a choice.
                super.onPaymentClick(d, payment);
            }
        });
        dialog.show();
        LinearLayout rows = dialog.findViewById(R.id.llContainer);
        assertEquals(2, rows.getChildCount());
        LinearLayout second = (LinearLayout) rows.getChildAt(1);
        // The first child of each row holds the payment's name.
        assertEquals("Wallet", ((TextView) second.getChildAt(0)).getText().toString());
        second.performClick();
        assertEquals(List.of("wallet"), chosen);
        assertFalse(dialog.isShowing());

        PayDialog cancelled = new PayDialog(activity, new PointPurchseBean());
        cancelled.show();
        // Cancel closes the dialog without choosing any payment.
        cancelled.findViewById(R.id.tvCancel).performClick();
        assertFalse(cancelled.isShowing());
    }
}
