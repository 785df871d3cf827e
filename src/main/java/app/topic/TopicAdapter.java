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

import app.storage.ImageLoader;

import java.util.List;

/**
 * ListView adapter for topic rows with cover, name and summary; it keeps and mutates the list
 * handed to the constructor rather than a copy.
 */
public class TopicAdapter extends BaseAdapter {

    public List<SpecialtTopicBean> items;
    public Context context;
    public LayoutInflater inflater;

    public TopicAdapter(Context context, List<SpecialtTopicBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the caller's list too, because the same list object is shared.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void replaceItems(List<SpecialtTopicBean> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    /**
     * An empty input is ignored and leaves the current rows in place, so this cannot be used to
     * clear the adapter; call clear() instead.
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
        TopicHolder holder = null;
        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        if (view == null) {

            // Inflated without a parent, so the layout params from the root of the row layout are
            // not applied.
            view = inflater.inflate(R.layout.specialtopic_item, null);

            // get cover, title & info views from the rowView
            holder = new TopicHolder();
            holder.cover = view.findViewById(R.id.topic_cover);
            holder.title = view.findViewById(R.id.topic_name);
            holder.info = view.findViewById(R.id.topic_info);

            // store the holder with the view.
            view.setTag(holder);
        }

        // we've just avoided calling findViewById() on resource every time
        // just use the viewHolder
        holder = (TopicHolder) view.getTag();

        // R.drawable.topica is passed along with the picture for this row.
        ImageLoader.load(context, holder.cover, specialtopic.getTopic_pic(), R.drawable.topica);

        holder.title.setText(specialtopic.getTopic_name());
        // Only bare p tags are stripped; any other HTML in the content is shown as literal text.
        String info = specialtopic.getTopic_content().replace("<p>","").replace("</p>","");
        holder.info.setText(info);

        return view;
    }

    public class TopicHolder {
        public TextView title; //标题
        public TextView info; //简介
        public ImageView cover; //图片
    }
}
