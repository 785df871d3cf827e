/*
 * Binds one search result row from item_seek_result. It loads the cover with Glide without disk
 * caching and fills labelled text fields from the item. The item is kept on the row's tag, so that
 * onClick can give it to the ItemClickListener.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.VodBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.listener.ItemClickListener;
import app.storage.ImageUrlHelper;

import me.drakeet.multitype.ItemViewBinder;

public class SearchResultBinder extends ItemViewBinder<VodBean, SearchResultBinder.ResultHolder> implements View.OnClickListener  {

    public ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolder holder, @NonNull VodBean vod) {
        // Reuse overwrites this tag, so a click always reports the item currently shown.
        holder.itemView.setTag(R.id.itemData, vod);
        holder.itemView.setOnClickListener(this);

        // ImageUrlHelper.toUrl turns the stored picture path into the URL that is loaded.
        Glide.with(holder.icon).load(ImageUrlHelper.toUrl(vod.getVodPic()))
                .thumbnail(1.0f)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.icon);

        holder.title.setText(vod.getVod_name());

        // Joins year, type name and area with dots. For example, year 2019 gives
        // "年代：2019.<type>.<area>". A null part appears as the text "null", because that is how
        // Java string concatenation treats null.
        holder.year.setText("年代：" + vod.getVod_year() + "."
                + vod.getType().getType_name() + "."
                + vod.getVod_area());

        holder.actor.setText("主演：" + vod.getVod_actor());

        holder.category.setText("类型：" + vod.getVod_class());

        holder.remarks.setText("状态：" + vod.getVod_remarks());

        holder.hits.setText("播放次数：" + vod.getVod_hits());

        // The score gets a 分 suffix, so 8.5 becomes "8.5分".
        holder.score.setText(vod.getVod_score() + "分");
    }

    @Override
    public void onClick(View v) {
        // Passes the VodBean from the tag, which is null only for a view never bound.
        if (listener != null) {
            listener.onItemClick(v, v.getTag(R.id.itemData));
        }
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_seek_result, parent, false);
        return new ResultHolder(root);
    }

    /**
     * The holder looks up every child view once, in its constructor, so binding only sets content.
     */
    public static class ResultHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView year;
        public final TextView actor;
        public final TextView category;
        public final TextView remarks;
        public final TextView hits;
        public final TextView score;

        public ResultHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_iv_seek_result_icon);
            title = itemView.findViewById(R.id.item_tv_seek_result_title);
            year = itemView.findViewById(R.id.item_tv_seek_result_year);
            actor = itemView.findViewById(R.id.item_tv_seek_result_actor);
            category = itemView.findViewById(R.id.item_tv_seek_result_zlass);
            remarks = itemView.findViewById(R.id.item_tv_seek_result_remarks);
            hits = itemView.findViewById(R.id.item_tv_seek_result_hits);
            score = itemView.findViewById(R.id.item_tv_seek_result_score);
        }
    }

}
