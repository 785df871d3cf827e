/*
 * Draws one titled section of the home list from item_top, with an inner three-column grid that
 * shows at most the first three entries of the section's video list. Each holder builds its own
 * nested MultiTypeAdapter and VodBinder once, and each bind swaps in the new title and entries.
 * Clicks go one way only: the change view calls onClick, which becomes onChangeClick, and a tile
 * click reaches VodBinder, then onItemClick here, then TopListener. With no listener set, every
 * click is dropped.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.ad.AdWebView;
import cn.dorrivio.vod.bean.TopBean;
import cn.dorrivio.vod.bean.VodBean;
import cn.dorrivio.vod.ui.home.MyDividerItemDecoration;
import cn.dorrivio.vod.ui.home.Vod;

import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class TopBinder extends ItemViewBinder<TopBean, TopBinder.TopHolder> implements View.OnClickListener, ItemClickListener {
    /*
     * 点击事件观察者
     */
    public TopListener listener;

    public TopBinder(int i) {}

    /**
     * Returns this so the call can be chained after construction. The field is read at click time,
     * so a listener set or replaced later still takes effect.
     */
    public TopBinder setListener(TopListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * VodBinder calls this, because onBindViewHolder makes this binder the inner binder's
     * listener. It passes on the tapped tile view and the item that was stored in the tile's tag.
     */
    @Override
    public void onItemClick(View v, Object item) {
        if (listener != null) {
            listener.onItemClick(v, item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final TopHolder holder, @NonNull TopBean topBean) {


        // 切换监听事件
        holder.changeView.setOnClickListener(this);
        // Each holder owns a separate VodBinder, so the relay has to be attached to that holder's
        // binder. Doing it on every bind only reassigns a field.
        holder.binder.setListener(this);

        // The title must not be null, since trim is called on it. Leading and trailing whitespace
        // is removed before it is shown.
        holder.title.setText(topBean.getTitle().trim());
        // Holders are recycled across sections, so the grid is refilled on every bind to avoid
        // showing another section's tiles.
        holder.showItems(topBean.getVodList());

    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the change view has this listener, so its click is the change-batch action.
            listener.onChangeClick(v);
        }
    }

    @NonNull
    @Override
    public TopHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false applies item_top's layout params, while
        // RecyclerView still attaches the view itself.
        View root = inflater.inflate(R.layout.item_top, parent, false);
        return new TopHolder(root);
    }

    public interface TopListener {
        void onMoreClick(View view);

        void onItemClick(View v, Object item);

        void onChangeClick(View view);
    }

    /**
     * The grid, its divider and its adapter are set up in the constructor, so a recycled holder
     * reuses them and binding only changes data.
     */
    public static class TopHolder extends RecyclerView.ViewHolder {
        /*
         * 子item表现形式
         */
        @NonNull
        public final RecyclerView list;
        @NonNull
        public final AdWebView adWebView;
        public MultiTypeAdapter adapter;
        public VodBinder binder;
        /**
         * 标题
         */
        @NonNull
        public final TextView title;
        /**
         * 换一批
         */
        @NonNull
        public final TextView changeView;

        public TopHolder(@NonNull View itemView) {
            super(itemView);
            adWebView = itemView.findViewById(R.id.adWebView);
            title = itemView.findViewById(R.id.item_tv_top_title);
            changeView = itemView.findViewById(R.id.item_tv_top_change);
            list = itemView.findViewById(R.id.item_rv_top);
            // Three columns, so at most three entries fill exactly one row.
            list.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, RecyclerView.VERTICAL, false));

            // 分割线
            MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(itemView.getContext(), MyDividerItemDecoration.HORIZONTAL, false);
            dividerItemDecoration.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.divider_image));
            list.addItemDecoration(dividerItemDecoration);

            adapter = new MultiTypeAdapter();
            binder = new VodBinder();
            // Items of class Vod in this adapter are drawn by this holder's binder.
            adapter.register(Vod.class, binder);
            list.setAdapter(adapter);

        }

        private void showItems(List<VodBean> vodList) {
            // A null list empties the grid, so no tiles of a previous section stay.
            if (vodList == null) {
                adapter.setItems(new ArrayList<>());
                adapter.notifyDataSetChanged();
                return;
            }
            List<VodBean> shownVods;
            // For example, a list of 7 entries shows only the entries at indexes 0 to 2, and a
            // list of 2 is shown as is. The subList is a view backed by vodList and not a copy.
            if (vodList.size() > 3) {//设置最多显示3条
                shownVods = vodList.subList(0, 3);
            } else {
                shownVods = vodList;
            }
            adapter.setItems(shownVods);

            // The whole list is replaced, so the entire grid is refreshed.
            adapter.notifyDataSetChanged();
        }

    }
}
