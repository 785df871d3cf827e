/*
 * Shows a fixed-width, non-cancellable notice dialog that links the first "www" address ending in
 * "com" in its message. onCreate finds that range and builds a span that opens the same substring
 * through UrlUtils.formatUrl and an ACTION_VIEW intent. It applies the span only when the range is
 * valid. The close image dismisses the dialog.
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
import android.widget.ImageView
import android.widget.TextView

import cn.dorrivio.vod.R

import app.storage.UrlUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils

class NoticeDialog(
    context: Context,
    val msg: String
) : Dialog(context, R.style.DefaultDialogStyle) {
    init {
        setContentView(R.layout.dialog_notice_tip)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window!!.attributes?.apply {
            width = ConvertUtils.dp2px(300f)
            gravity = Gravity.CENTER
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val wwwIndex = msg.indexOf("www")
        val endIndex = msg.indexOf("com", wwwIndex) + 3
        val spannableString = SpannableString(msg)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = msg.substring(wwwIndex, endIndex)
                val uri = Uri.parse(UrlUtils.formatUrl(url))
                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isAntiAlias = true
                textPaint.isUnderlineText = false
            }
        }

        // Only link the text when the message contains a "www...com" address
        if (wwwIndex >= 0 && endIndex > wwwIndex) {
            spannableString.setSpan(clickableSpan, wwwIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Without this movement method, taps on the span never reach onClick.
        findViewById<TextView>(R.id.tvNotice).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvNotice).append(msg)
        findViewById<TextView>(R.id.tvNotice).text = spannableString
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}
