package cn.dorrivio.vod.ui;

import android.os.Bundle;

import app.api.ApiClient;
import app.api.StartupApi;
import app.rx.progress.ShowingProgressObserver;
import app.storage.AppStorage;
import cn.dorrivio.vod.R;
import cn.dorrivio.vod.base.BaseActivity;
import cn.dorrivio.vod.bean.BaseResult;
import cn.dorrivio.vod.bean.StartBean;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The launcher: hosts the home pager.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fetchStartup();
    }

    /** Fetches the startup config and keeps it for the screens that read it (PayDialog). */
    private void fetchStartup() {
        ApiClient.create(StartupApi.class).fetchStartup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowingProgressObserver<BaseResult<StartBean>>(this, R.string.loading_msg, true, true) {
                    @Override
                    public void onSuccess(BaseResult<StartBean> result) {
                        AppStorage.Companion.getInstance().saveStartBean("", result.getData());
                    }
                });
    }
}
