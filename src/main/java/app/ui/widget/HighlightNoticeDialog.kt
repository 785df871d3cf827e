/*
 * Shows a fixed-width notice dialog whose message can carry one link marked by dollar signs.
 * onCreate strips the markers, sets a LinkSpan over the marked range and routes taps through
 * LinkMovementMethod. LinkSpan cuts the URL from the shown text and opens it with an ACTION_VIEW
 * intent. Neither back nor an outside tap closes the dialog; the close button dismisses it.
 */
package app.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import cn.dorrivio.vod.R

import app.storage.UrlUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils

class HighlightNoticeDialog(
    context: Context,
    val msg: String
) : Dialog(context, R.style.DefaultDialogStyle) {

    init {
        setContentView(R.layout.dialog_notice_tip2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.attributes?.apply {
            width = ConvertUtils.dp2px(300f)
            gravity = Gravity.CENTER
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // A "$...$" pair marks the link; the markers are removed from the text that is shown. A
        // single "$" marks nothing, so the message is shown as it is.
        if (msg.indexOf("$") < msg.lastIndexOf("$")) {
            val startIndex = msg.indexOf("$")
            // The minus one offsets the opening marker that is removed. For "see $ab.com$ now",
            // startIndex is 4 and the last "$" is at 11, so endIndex is 10. In the shown text "see
            // ab.com now", "ab.com" spans 4 to 10.
            val endIndex = msg.lastIndexOf("$") - 1
            val replace = msg.replace("$", "")
            val spannableString = SpannableString(replace)
            spannableString.setSpan(LinkSpan(replace, startIndex, endIndex), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tvNotice).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.tvNotice).append(replace)
            findViewById<TextView>(R.id.tvNotice).text = spannableString
        } else {
            // Without a marker pair the message is shown as plain text with no link.
            findViewById<TextView>(R.id.tvNotice).text = msg
        }
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Holds the shown text and the same bounds the span covers, so onClick opens exactly the
     * highlighted substring after passing it through UrlUtils.formatUrl.
     */
    class LinkSpan(private val text: String,
                   private val start: Int,
                   private val end: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = text.substring(start, end)
            val uri = Uri.parse(UrlUtils.formatUrl(url))
            ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.isAntiAlias = true
            // Keeps the link colour set by the base style but removes its underline.
            textPaint.isUnderlineText = false
        }
    }
}
