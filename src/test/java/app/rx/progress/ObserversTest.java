/*
 * Tests the progress observers against a running activity and a local catalogue server, and
 * against plain Observables. The detail test subscribes three requests in turn. It checks that a
 * dialog is showing right after subscribe and is gone once the answer reaches the main looper. The
 * shared results list is the only signal, so it is cleared before each request. The second test
 * checks that BaseObserver turns any error into a ResponseException and passes a given
 * ResponseException through as it is. With its flag set, BaseObserver also shows the message as a
 * toast.
 */
package app.rx.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.VodDetailApi;
import app.config.AppConfig;
import catalogue.CatalogueServer;
import cn.dorrivio.vod.R;
import cn.dorrivio.vod.base.exception.ResponseException;
import cn.dorrivio.vod.bean.BaseResult;
import cn.dorrivio.vod.bean.VodBean;
import cn.dorrivio.vod.ui.MainActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

@RunWith(RobolectricTestRunner.class)
public class ObserversTest {
    /**
     * Holds what the callbacks deliver: a video name from onSuccess or the exception from
     * onFailure; awaitResult waits for it to become non-empty.
     */
    private final List<Object> results = new ArrayList<>();

    private ShowingProgressObserver<BaseResult<VodBean>> observer(MainActivity activity) {
        return new ShowingProgressObserver<BaseResult<VodBean>>(activity, R.string.loading_msg, true, false) {
            @Override
            public void onSuccess(BaseResult<VodBean> data) {
                results.add(data.getData().getVod_name());
            }

            @Override
            public void onFailure(ResponseException e) {
                results.add(e);
            }
        };
    }

    /**
     * Waits up to 100 times 50 ms, about 5 seconds. Each round idles the main looper, because
     * answers sent through AndroidSchedulers.mainThread are only delivered when Robolectric's
     * paused looper runs.
     */
    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showingProgressObserverShowsTheDialogUntilTheAnswer() throws Exception {
        CatalogueServer server = CatalogueServer.start(CatalogueServer.DATA_FILE);
        // The base address is set before the API client is created below, so that requests go to
        // the local server.
        AppConfig.setBaseUrl(server.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted during setup before any request starts.
        shadowOf(Looper.getMainLooper()).idle();
        VodDetailApi api = ApiClient.create(VodDetailApi.class);

        api.fetchVodDetail(2, 0).observeOn(AndroidSchedulers.mainThread()).subscribe(observer(activity));
        // No idle has run yet, so the dialog must be shown during subscribe itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        awaitResult();
        assertEquals("星际边境", results.get(0));
        assertFalse(dialog.isShowing());

        // An unknown id: the server answers 404, which reaches onFailure as its code.
        results.clear();
        api.fetchVodDetail(99, 0).observeOn(AndroidSchedulers.mainThread()).subscribe(observer(activity));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        awaitResult();
        // The HTTP status reaches onFailure as the string code "404".
        assertEquals("404", ((ResponseException) results.get(0)).getErrorCode());
        assertFalse(dialog.isShowing());

        // ProgressDialogObserver shows its dialog too, and hands the answer on.
        results.clear();
        api.fetchVodDetail(1, 0).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogObserver<BaseResult<VodBean>>(activity, R.string.loading_msg, true, false) {
                    @Override
                    public void onSuccess(BaseResult<VodBean> data) {
                        results.add(data.getData().getVod_name());
                    }
                });
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        awaitResult();
        assertEquals("长河落日", results.get(0));
        assertFalse(dialog.isShowing());
        server.stop();
    }

    @Test
    public void baseObserverTurnsErrorsIntoResponseExceptions() {
        List<ResponseException> errors = new ArrayList<>();
        BaseObserver<String> observer = new BaseObserver<String>(false) {
            @Override
            public void onSuccess(String data) {
                results.add(data);
            }

            @Override
            public void onFailure(ResponseException e) {
                errors.add(e);
            }
        };
        // A plain exception becomes code "-1" with the throwable's message as its text.
        Observable.<String>error(new IllegalStateException("offline")).subscribe(observer);
        assertEquals("-1", errors.get(0).getErrorCode());
        assertEquals("offline", errors.get(0).getErrorMessage());
        ResponseException given = new ResponseException(new RuntimeException(), "500", "busy");
        Observable.<String>error(given).subscribe(observer);
        // A ResponseException is passed on as the same object.
        assertEquals(given, errors.get(1));
        Observable.just("a").subscribe(observer);
        assertEquals("a", results.get(0));
        // A success must not add to the errors list.
        assertEquals(2, errors.size());

        // Asked to, it shows the message to the user.
        new BaseObserver<String>(true) {
            @Override
            public void onSuccess(String data) {
            }
        }.onError(new IllegalStateException("no network"));
        // Runs what was posted to the main looper so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("no network", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
    }
}
