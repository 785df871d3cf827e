/*
 * Binds one video tile of a section grid. The bound item is stored in the tile's tag so that one
 * shared click handler can recover it and pass it to the ItemClickListener. The tile shows a name,
 * an optional tag badge, and a top line holding either the score or the remarks, chosen by type
 * name. Its cover is sized to a square one third of the screen width and loaded with Glide from
 * the base URL plus the picture path.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.ui.home.Vod;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.listener.ItemClickListener;
import app.config.AppConfig;
import app.storage.ScreenUtils2;

import me.drakeet.multitype.ItemViewBinder;

import org.litepal.LitePalApplication;

public class VodBinder extends ItemViewBinder<Vod, VodBinder.VodHolder> implements View.OnClickListener {

    /*
     * 点击事件观察者
     */
    public ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VodHolder holder, @NonNull Vod vod) {
        // Because holders are reused, each bind overwrites this tag with the current item. onClick
        // reads the item back through the same key.
        holder.itemView.setTag(R.id.itemData, vod);

        // One handler serves every tile, and the clicked item is identified by the tag rather than
        // captured per row.
        holder.itemView.setOnClickListener(this);


        holder.title.setText(vod.getVodName());

        // Both branches set the visibility, because a recycled holder may still carry the previous
        // item's badge state.
        if (StringUtils.isEmpty(vod.getVod_custom_tag())) {
            holder.tip.setVisibility(View.GONE);
        } else {
            holder.tip.setVisibility(View.VISIBLE);
            holder.tip.setText(vod.getVod_custom_tag());
        }

        // For the film type name, the bold score is shown; for any other type, the non-bold
        // remarks are shown. The bold flag is reset in the else branch because the paint stays
        // with the recycled view.
        if (vod.getType().getTypeName().equals("电影")) {
            holder.upTitle.setTextColor(ColorUtils.getColor(R.color.white));
            holder.upTitle.getPaint().setFakeBoldText(true);
            holder.upTitle.setText(vod.getVod_score());
        } else {
            holder.upTitle.setTextColor(ColorUtils.getColor(R.color.white));
            holder.upTitle.setText(vod.getVodRemarks());
            holder.upTitle.getPaint().setFakeBoldText(false);
        }

        /* 关键代码 动态计算设置宽高 */
        float itemwidth = (float) ((ScreenUtils2.DimenHelper.getScreenWidth(LitePalApplication.getContext()) - ScreenUtils2.DimenHelper.dpToPx(LitePalApplication.getContext(), 4)) / 3);
        // Example: a 1080 px screen at density 3 gives 4 dp = 12 px, so (1080 − 12) / 3 = 356, and
        // a ratio of 1 makes the cover 356 × 356.
        float itemHeight = itemwidth * (float) 1;
        holder.cover.getLayoutParams().height = (int) itemHeight;

        //使用第三方框架加载图片
        Glide.with(holder.itemView)
                .load(AppConfig.getBaseUrl() + vod.getVodPic())
                .thumbnail(1.0f)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.cover);
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent when the view was never bound and so has no item, or when no listener is
        // set.
        Object itemData = v.getTag(R.id.itemData);
        if (itemData != null && listener != null) {
            listener.onItemClick(v, itemData);
        }
    }

    @NonNull
    @Override
    public VodHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_top_child, parent, false);
        return new VodHolder(root);
    }

    public static class VodHolder extends RecyclerView.ViewHolder {

        @NonNull
        public ImageView cover;
        @NonNull
        public TextView tip;
        @NonNull
        public TextView upTitle;
        @NonNull
        public TextView title;

        public VodHolder(View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.item_iv_top_child_icon);
            this.tip = itemView.findViewById(R.id.item_tv_top_child_tip);
            this.upTitle = itemView.findViewById(R.id.item_tv_top_child_up_title);
            this.title = itemView.findViewById(R.id.item_tv_top_child_title);
        }
    }
}
