/*
 * The first page of the home pager. In onCreate it registers TopBinder for TopBean items, asks the
 * category endpoint for cards, and turns each card into one titled section. onCreateView builds
 * the list and attaches the same adapter field, so an answer that arrives before or after the view
 * exists ends up in the same adapter.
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

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.CategoryApi;
import app.home.TopBinder;
import app.rx.progress.BaseObserver;
import cn.dorrivio.vod.bean.CardBean;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.TopBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The home pager's first page: one TopBinder section per category, with its videos.
 */
public class HomeFirstChildFragment2 extends Fragment {
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Both arguments are ignored; every instance is built the same way.
     */
    public static HomeFirstChildFragment2 newInstance(int position, String title) {
        return new HomeFirstChildFragment2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.register(TopBean.class, new TopBinder(0));
        // The answer's page list holds one CardBean per category, and their order becomes the
        // section order.
        ApiClient.create(CategoryApi.class).fetchCategories(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PageResult<CardBean>>(true) {
                    @Override
                    public void onSuccess(PageResult<CardBean> data) {
                        List<TopBean> sections = new ArrayList<>();
                        for (CardBean card : data.getData().getList()) {
                            // One section per card. A card with type_name "Film" and 12 videos
                            // becomes TopBean("Film", those 12). vod_list is passed on as it is,
                            // so a card that came without videos gives a section with a null list.
                            sections.add(new TopBean(card.type_name, card.vod_list));
                        }
                        // setItems replaces any earlier sections; notifyDataSetChanged is what
                        // makes the RecyclerView redraw them.
                        adapter.setItems(sections);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A bare vertical RecyclerView made in code, with no layout file.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }
}
