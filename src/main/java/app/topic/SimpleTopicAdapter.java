package app.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.SpecialtTopicBean;

import com.bumptech.glide.Glide;

import app.storage.ImageUrlHelper;
import app.storage.RoundedCornersTransform;
import app.storage.ScreenUtils2;

import java.util.List;

/**
 * Simpler topic adapter showing only cover and name; like TopicAdapter it shares and mutates the
 * caller's list.
 */
public class SimpleTopicAdapter extends BaseAdapter {

    public List<SpecialtTopicBean> items;
    public Context context;
    public LayoutInflater inflater;

    public SimpleTopicAdapter(Context context, List<SpecialtTopicBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void replaceItems(List<SpecialtTopicBean> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    /**
     * An empty input keeps the existing rows; only a non-empty list replaces them.
     */
    public void setItems(List<SpecialtTopicBean> items) {
        if (!items.isEmpty()) {
            this.items.clear();
            for (int i = 0; i < items.size(); i++) {
                this.items.add(items.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        SpecialtTopicBean specialtopic = items.get(i);
        SimpleTopicHolder holder = null;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        if (view == null) {

            view = inflater.inflate(R.layout.specialtopic_item2, null);

            // get cover & title views from the rowView
            holder = new SimpleTopicHolder();
            holder.cover = view.findViewById(R.id.topic_cover);
            holder.title = view.findViewById(R.id.topic_name);

            // store the holder with the view.
            view.setTag(holder);
        }

        // we've just avoided calling findViewById() on resource every time
        // just use the viewHolder
        holder = (SimpleTopicHolder) view.getTag();
        // Built with a 10dp radius, but all four corners are then switched off by the next line.
        RoundedCornersTransform cornersTransform = new RoundedCornersTransform(context, ScreenUtils2.DimenHelper.dpToPx(context,10));
        cornersTransform.setCorners(false,false,false,false);
        // Memory cache is skipped, so scrolling back to a row reloads its image instead of taking
        // it from memory.
        Glide.with(context)
                .load(ImageUrlHelper.toUrl(specialtopic.getTopic_pic()))
                .skipMemoryCache(true)
                .transform(cornersTransform)
                .into(holder.cover);

        holder.title.setText(specialtopic.getTopic_name());
        return view;
    }

    public class SimpleTopicHolder {
        public TextView title; //标题
        public ImageView cover; //图片
    }
}
