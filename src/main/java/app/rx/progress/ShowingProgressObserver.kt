/*
 * Same lifecycle as ProgressDialogObserver: a weakly held context, a dialog created in init when
 * requested, shown in onSubscribe and dismissed on the first onNext or onError before the event
 * reaches BaseObserver.
 */
package app.rx.progress

import android.app.ProgressDialog
import android.content.Context
import cn.dorrivio.vod.R
import cn.dorrivio.vod.base.BaseActivity
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
* 网络请求返回之前，显示一个加载框
*
*/
abstract class ShowingProgressObserver<E>(context: Context, messageResId: Int = R.string.loading_msg, showingProgressDialog: Boolean = true, showErrorMsgToUser: Boolean = true) : BaseObserver<E>(showErrorMsgToUser) {

    private var context: WeakReference<Context>
    private val messageResId: Int
    private var progressDialog: ProgressDialog? = null


    init {
        this.context = WeakReference<Context>(context)
        this.messageResId = messageResId
        if (showingProgressDialog) {
            // Built here, not in onSubscribe, so the context is read while the caller still holds
            // it.
            progressDialog = createDialog()
        }
    }

    private fun dismissDialog() {
        progressDialog?.dismiss()
        context.clear()
    }

    private fun showDialog() {
        progressDialog?.show()
    }

    /**
     * 创建一个进度框
     */
    private fun createDialog(): ProgressDialog{

        // Casts to BaseActivity, so passing any other Context throws during construction.
        return ProgressDialog(context.get() as BaseActivity).apply {
            setMessage((this@ShowingProgressObserver.context.get() as BaseActivity).getString(messageResId))

        }
    }


    override fun onSubscribe(d: Disposable) {
        // The dialog is shown before BaseObserver handles the subscription.
        showDialog()
        super.onSubscribe(d)
    }

    override fun onNext(data: E) {
        // Dismisses on the first item; this also clears the context.
        dismissDialog()
        super.onNext(data)
    }

    override fun onError(e: Throwable) {
        dismissDialog()
        super.onError(e)
    }
}
