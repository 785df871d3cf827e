/*
 * The rank screen. It reuses the launcher's layout for its ViewPager, titles itself with the rank
 * string, and hands the type list to a RankPagerFragmentAdapter once the server answers.
 */
package cn.dorrivio.vod.ui;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.api.UserApi;
import app.rx.progress.BaseObserver;
import cn.dorrivio.vod.R;
import cn.dorrivio.vod.base.BaseActivity;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.TypeBean;
import cn.dorrivio.vod.ui.home.RankPagerFragmentAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Hosts the rank pager, one page per type; opened from the launcher's menu.
 */
public class RankActivity extends BaseActivity {
    public RankPagerFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as MainActivity; only its view_pager is used here.
        setContentView(R.layout.activity_main);
        setTitle(R.string.rank);
        adapter = new RankPagerFragmentAdapter(getSupportFragmentManager());
        ((ViewPager) findViewById(R.id.view_pager)).setAdapter(adapter);
        ApiClient.create(UserApi.class).fetchTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PageResult<TypeBean>>(true) {
                    @Override
                    public void onSuccess(PageResult<TypeBean> data) {
                        // Runs on the main thread through observeOn. The list from the answer's
                        // page goes to the adapter whole.
                        adapter.setTypes(data.getData().getList());
                    }
                });
    }
}
