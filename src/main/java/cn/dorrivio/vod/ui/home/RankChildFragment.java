/*
 * A rank pager page for one type id. onCreate fetches the rankings of all types in one call and
 * keeps only the entry whose type_id matches the id stored by newInstance. Its videos are shown as
 * SearchResultBinder rows in a vertical list. If no entry matches, the adapter keeps no items.
 */
package cn.dorrivio.vod.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.CategoryApi;
import app.rx.progress.BaseObserver;
import app.search.SearchResultBinder;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.RecommendBean2;
import cn.dorrivio.vod.bean.VodBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A rank page: the ranking of one type, most played first, as SearchResultBinder rows.
 */
public class RankChildFragment extends Fragment {
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();

    public static RankChildFragment newInstance(int typeId) {
        Bundle args = new Bundle();
        // Read back in onCreate under the same "type_id" key.
        args.putInt("type_id", typeId);
        RankChildFragment fragment = new RankChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed by VodBean, the class of the items in each ranking's vod_list.
        adapter.register(VodBean.class, new SearchResultBinder());
        // Each page makes its own request for every type's ranking and discards all but one.
        ApiClient.create(CategoryApi.class).fetchVodRanking()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PageResult<RecommendBean2>>(true) {
                    @Override
                    public void onSuccess(PageResult<RecommendBean2> data) {
                        for (RecommendBean2 ranking : data.getData().getList()) {
                            // Matched by id. With type_id 2 stored, entries 1, 2 and 3 give entry
                            // 2's list only. If two entries share the id, the later one wins,
                            // since each match replaces the items.
                            if (ranking.type_id == requireArguments().getInt("type_id")) {
                                adapter.setItems(ranking.vod_list);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }
}
