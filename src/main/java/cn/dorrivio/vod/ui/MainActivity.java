/*
 * The launcher screen. onCreate starts the startup-config fetch, sets the home pager adapter, then
 * asks for the type list and adds one page per type after the fixed first page. The startup answer
 * is stored through AppStorage under the empty key, so a later reader has to use getStartBean("")
 * to get it back. The options menu has one entry, and selecting any item opens RankActivity.
 */
package cn.dorrivio.vod.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.api.StartupApi;
import app.api.UserApi;
import app.rx.progress.BaseObserver;
import app.rx.progress.ShowingProgressObserver;
import app.storage.AppStorage;
import cn.dorrivio.vod.R;
import cn.dorrivio.vod.base.BaseActivity;
import cn.dorrivio.vod.bean.BaseResult;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.StartBean;
import cn.dorrivio.vod.bean.TypeBean;
import cn.dorrivio.vod.ui.home.PagerFragmentAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The launcher: hosts the home pager, one page per type after the first; its menu opens the rank pager.
 */
public class MainActivity extends BaseActivity {
    public PagerFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Started first; its observer shows a loading dialog on this activity while the request
        // runs.
        fetchStartup();
        // The first page's title comes from resources; the types arrive later and are added after
        // it.
        adapter = new PagerFragmentAdapter(getSupportFragmentManager(), getString(R.string.home_first_title));
        ((ViewPager) findViewById(R.id.view_pager)).setAdapter(adapter);
        ApiClient.create(UserApi.class).fetchTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PageResult<TypeBean>>(true) {
                    @Override
                    public void onSuccess(PageResult<TypeBean> data) {
                        // observeOn moves this callback onto the main thread, where the pager's
                        // adapter may be changed.
                        adapter.addTypes(data.getData().getList());
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.rank).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item opens the rank screen; the menu built above holds only the rank entry.
        startActivity(new Intent(this, RankActivity.class));
        return true;
    }

    /** Fetches the startup config and keeps it for the screens that read it (PayDialog). */
    private void fetchStartup() {
        ApiClient.create(StartupApi.class).fetchStartup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowingProgressObserver<BaseResult<StartBean>>(this, R.string.loading_msg, true, true) {
                    @Override
                    public void onSuccess(BaseResult<StartBean> result) {
                        // AppStorage puts its prefix before the key, so the empty key stores the
                        // config under "START_BEAN" alone.
                        AppStorage.Companion.getInstance().saveStartBean("", result.getData());
                    }
                });
    }
}
