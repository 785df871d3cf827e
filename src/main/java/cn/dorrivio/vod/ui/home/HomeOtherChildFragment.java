/*
 * A home pager page for one type. newInstance stores the type id in the arguments. onCreate
 * registers VodBinder and fetches that type's videos, and the answer's list replaces the adapter
 * items. onCreateView shows the same adapter in a three-column grid, whether the answer has come
 * or not.
 */
package cn.dorrivio.vod.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.VodApi;
import app.home.VodBinder;
import app.rx.progress.BaseObserver;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.TypeBean;
import cn.dorrivio.vod.bean.VodBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A home page of one type: its videos as a three-column grid of VodBinder tiles.
 */
public class HomeOtherChildFragment extends Fragment {
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();

    public static HomeOtherChildFragment newInstance(int position, Type type) {
        Bundle args = new Bundle();
        // The Type must be a TypeBean, or the cast throws ClassCastException. Only its id is kept,
        // under "type_id", the key that onCreate reads back.
        args.putInt("type_id", ((TypeBean) type).getType_id());
        HomeOtherChildFragment fragment = new HomeOtherChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binder is keyed by the Vod interface, which VodBean implements.
        adapter.register(Vod.class, new VodBinder());
        // requireArguments throws IllegalStateException if the fragment has no arguments, as when
        // it is not built through newInstance. The 0 and null are passed as they are.
        ApiClient.create(VodApi.class).fetchVodsByType(requireArguments().getInt("type_id"), 0, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PageResult<VodBean>>(true) {
                    @Override
                    public void onSuccess(PageResult<VodBean> data) {
                        // The page's list replaces the items whole; nothing is appended.
                        adapter.setItems(data.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Three tiles per row; for example, 10 videos fill three rows and put one tile on a
        // fourth.
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        list.setAdapter(adapter);
        return list;
    }
}
