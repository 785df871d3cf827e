package app.rx.progress;

import com.blankj.utilcode.util.ToastUtils;

import cn.dorrivio.vod.base.exception.ResponseException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * The observer of a catalogue call: hands each item to onSuccess, and turns an error into a
 * ResponseException for onFailure, showing its message to the user when asked to.
 */
public abstract class BaseObserver<E> implements Observer<E> {
    private final boolean showErrorMsgToUser;

    public BaseObserver(boolean showErrorMsgToUser) {
        this.showErrorMsgToUser = showErrorMsgToUser;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(E data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        ResponseException error;
        // A ResponseException is passed on as it is.
        if (e instanceof ResponseException) {
            error = (ResponseException) e;
        } else if (e instanceof HttpException) {
            // Carries the HTTP status code and message.
            error = new ResponseException(e, ((HttpException) e).code(), ((HttpException) e).message());
        } else {
            // Any other error gets code "-1", and its toString when it has no message.
            error = new ResponseException(e, "-1", e.getMessage() != null ? e.getMessage() : e.toString());
        }
        // The message is shown only when asked for in the constructor and when the message is not
        // null.
        if (showErrorMsgToUser && error.getErrorMessage() != null) {
            ToastUtils.showShort(error.getErrorMessage());
        }
        onFailure(error);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(E data);

    /**
     * Does nothing by default; override it to handle the error.
     */
    public void onFailure(ResponseException e) {
    }
}
