/*
 * An RxJava observer base that shows a ProgressDialog when subscribed and dismisses it on the
 * first onNext or onError, then hands each event on to BaseObserver. The context is held weakly,
 * and the dialog is built at construction time only if showingProgressDialog is true.
 */
package app.rx.progress

import android.app.ProgressDialog
import android.content.Context
import cn.dorrivio.vod.R
import cn.dorrivio.vod.base.BaseActivity
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * The context must be a BaseActivity, because createDialog casts it during construction and a
 * wrong type throws ClassCastException.
 */
abstract class ProgressDialogObserver<E>(context: Context, messageResId: Int = R.string.loading_msg, showingProgressDialog: Boolean = true, showErrorMsgToUser: Boolean = true) : BaseObserver<E>(showErrorMsgToUser) {

    private var context: WeakReference<Context>
    private val messageResId: Int
    private var progressDialog: ProgressDialog? = null

    init {
        this.context = WeakReference<Context>(context)
        this.messageResId = messageResId
        if (showingProgressDialog) {
            progressDialog = createDialog()
        }
    }

    private fun dismissDialog() {
        progressDialog?.dismiss()
        // Drops the weak context once the dialog is gone; nothing here reads it again.
        context.clear()
    }

    private fun showDialog() {
        // Null when showingProgressDialog was false, so nothing shows.
        progressDialog?.show()
    }

    private fun createDialog(): ProgressDialog{

        return ProgressDialog(context.get() as BaseActivity).apply {
            setMessage((this@ProgressDialogObserver.context.get() as BaseActivity).getString(messageResId))

        }
    }

    override fun onSubscribe(d: Disposable) {
        showDialog()
        super.onSubscribe(d)
    }

    override fun onNext(data: E) {
        // Dismissal happens before the subclass sees the data.
        dismissDialog()
        super.onNext(data)
    }

    override fun onError(e: Throwable) {
        dismissDialog()
        super.onError(e)
    }
}
