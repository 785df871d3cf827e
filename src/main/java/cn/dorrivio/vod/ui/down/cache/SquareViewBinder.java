/*
 * Binds cache episodes as numbered squares in a multitype list. A status icon shows for episodes
 * that are downloading or finished. A tap is forwarded to the episode's own listener only when it
 * can still be cached. The index set passed in is stored and exposed unchanged, and binding never
 * reads it.
 */
package cn.dorrivio.vod.ui.down.cache;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.App;
import cn.dorrivio.vod.R;

import app.config.common.download.cache.model.CacheEpisode;

import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

public class SquareViewBinder extends ItemViewBinder<CacheEpisode, SquareViewBinder.ViewHolder> {
    /**
     * The caller's set itself is kept and returned by getIndexes. It is not used during binding.
     */
    @NonNull public final Set<Integer> indexes;

    public SquareViewBinder(@NonNull Set<Integer> indexes) {
        this.indexes = indexes;
    }

    @NonNull
    public Set<Integer> getIndexes() {
        return this.indexes;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final CacheEpisode item) {
        holder.setItem(item);
        holder.getNumberView().setText(String.valueOf(item.number));
        // Hidden first because holders are recycled: a row that last showed a downloading or
        // finished episode must not keep its icon.
        holder.statusView.setVisibility(View.GONE);
        if (item.downloading) {

            holder.statusView.setImageResource(R.drawable.ic_cache_down);
            holder.statusView.setVisibility(View.VISIBLE);
        }
        // Checked after downloading, so if both flags are set the success icon is the one shown.
        if (item.succeeded) {
            holder.statusView.setImageResource(R.drawable.ic_succeed);
            holder.statusView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any other case shows a short toast instead, including an episode that has no
                    // listener.
                    if (item.listener != null &&!item.succeeded&& !item.downloading) item.listener.onClick(view);
                    else Toast.makeText(App.getApplication(), "当前节目已在缓存列表", Toast.LENGTH_SHORT).show();
                }
            });
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_square, parent, false));
    }

    /**
     * An inner, non-static class, so each holder refers to its binder instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public ImageView statusView;
        public CacheEpisode item;

        public ViewHolder(View itemView) {
            super(itemView);
            this.numberView = itemView.findViewById(R.id.square);
            this.statusView = itemView.findViewById(R.id.status_tag);
        }

        public TextView getNumberView() {
            return this.numberView;
        }

        /**
         * Returns the episode it stores, for chained use.
         */
        public CacheEpisode setItem(CacheEpisode item) {
            return this.item = item;
        }
    }
}
