/*
 * Generic RecyclerView adapter that keeps its rows in a list and leaves per-row binding to
 * subclasses through bindItem, which onBindViewHolder calls with the item at each position. Every
 * row is inflated from the single layoutId resource. The nested ViewHolder looks up child views by
 * id once, caches them, and offers chained setters so bindItem can fill a row in one expression.
 * The mutation methods change items and then fire the matching notify call so the list stays in
 * step with the data. A click listener must be set before rows are created, since
 * onCreateViewHolder only attaches it to holders built while it is non-null.
 */
package cn.dorrivio.vod.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.storage.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    public Context context;
    public List<T> items; // 数据集合
    public int layoutId; // 子项UI资源文件
    public OnItemClickListener onItemClickListener; // 监听事件

    public BaseRecyclerAdapter(@NonNull Context context, int id, List<T> list ) {//@NonNull 上下文
        // Copies the caller's list, so later changes to that list do not reach the adapter; a null
        // list becomes an empty one.
        items = list == null ? new ArrayList<>() : new ArrayList<>(list); // 数据集合
        this.context = context; // 上下文
        layoutId = id;
    }

    /**
     * Only decides whether the parent is handed to inflate for layout params; the row is never
     * attached there because inflate always gets false.
     */
    public boolean attachToRoot;

    public BaseRecyclerAdapter(@NonNull Context context, int id, List<T> list, boolean attachToRoot ) {//@NonNull 上下文
        // Unlike the three-argument constructor, this keeps the caller's list itself, so changes
        // made through the caller's reference show up here without any notify call.
        items = list == null ? new ArrayList<>() : list; // 数据集合
        this.context = context; // 上下文
        layoutId = id;
        this.attachToRoot = attachToRoot;
    }


    // 数据绑定需要重写的方法
    public abstract void bindItem(ViewHolder holder, T item, int position);

    // 设置监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    //添加数据
    public void add(T item) {
        // The size read before adding is the new item's position, e.g. with 3 items the new one
        // lands at index 3.
        int index = items.size(); // 数据集合的位置子项
        items.add(item); // 添加数据
        notifyItemInserted(index); // 刷新UI
    }

    //清空集合
    public void clear() {
        if (items != null) {
            items.clear();//清空数据集合
        }
        notifyDataSetChanged();//刷新UI
    }

    //刷新指定项值
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    //添加数据组
    public void addAll(List<T> list) {
        // Refreshes the whole list rather than only the appended range.
        items.addAll(list);//添加集合
        notifyDataSetChanged();//刷新UI
    }

    //获取指定位置子项数据
    public T getItem(int position) {
        // An out-of-range position, e.g. -1 or items.size(), yields null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);//获取指定位置
        }
        return null;
    }

    //获取子项数量
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId,
                attachToRoot ? parent : null, false);
        // The holder gets the adapter's context rather than the parent's, and loadImage hands that
        // context to Glide.
        final ViewHolder holder = new ViewHolder(context, view);
        // Checked once per holder at creation, so a listener set later only reaches holders
        // created after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so after inserts or removals the
                    // listener gets the row's current index, not the one it had when created.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }


    // 重写绑定方法
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads items directly, so position must be below items.size(); RecyclerView only asks for
        // positions under getItemCount.
        bindItem(holder, items.get(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void remove(int position) {
        // Positions outside 0 to size minus 1 are ignored without any notify call.
        if (position >= 0 && position < getItemCount()) {
            items.remove(position);//移除指定位置子项目录
            notifyItemRemoved(position);//刷新指定位置

        }
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keyed by view id, so each child is searched in the row only once and later setters reuse
         * it.
         */
        public final SparseArray<View> views; // 存储UI集合
        public final Context context;  // 上下文
        public View itemView;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.itemView = itemView;
            views = new SparseArray<>(); // 初始化UI集合
        }

        // 获取UI组件方法
        @SuppressWarnings("unchecked")
        private <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            // A lookup that found nothing is stored as null, so that id is searched again on the
            // next call.
            if (view == null) {
                view = itemView.findViewById(viewId); // 传入UI组件ID获取UI组件
                views.put(viewId, view); // 保存UI集合
            }
            // The cast is unchecked: asking for the wrong view type fails with ClassCastException
            // where the caller assigns the result.
            return (T) view;
        }

        // 设置文本
        public ViewHolder setText(int viewId, String value) {
            TextView view = findView(viewId);
            view.setText(value);
            return this;
        }

        // 设置文本
        public ViewHolder setText(int viewId, CharSequence text) {
            TextView view = findView(viewId);
            view.setText(text);
            return this;
        }

        // 设置资源ID
        public ViewHolder loadImage(int viewId, String value) {
            ImageView view = findView(viewId);
            // The value is passed through ImageUrlHelper.toUrl before Glide loads the result into
            // the view.
            Glide.with(context).load(ImageUrlHelper.toUrl(value)).into(view);
            return this;
        }

        // 设置设置背景颜色
        public ViewHolder setBackgroundColor(int viewId, int color) {
            View view = findView(viewId);
            view.setBackgroundColor(color);
            return this;
        }



        // 设置控件的ImageResource
        public ViewHolder setImageResource(int viewId, int resId) {
            ImageView view = findView(viewId);
            view.setImageResource(resId);
            return this;
        }


        // 点击事件
        public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = findView(viewId);
            view.setOnClickListener(listener);
            return this;
        }

        public ViewHolder setVisible(int viewId, boolean isVisible) {
            View view = findView(viewId);
            // false maps to GONE, not INVISIBLE, so the view also gives up its space in the
            // layout.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            return this;
        }

        public ViewHolder setVisibility(int viewId, int vis) {
            View view = findView(viewId);
            view.setVisibility(vis);
            return this;
        }

        public ViewHolder setBackground(int viewId, Drawable drawable) {
            View view = findView(viewId);
            view.setBackground(drawable);
            return this;
        }

        /**
         * Does the same as setBackground.
         */
        public ViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
            View view = findView(viewId);
            view.setBackground(drawable);
            return this;
        }

        public ViewHolder setClickable(int viewId, boolean clickable) {
            View view = findView(viewId);
            view.setClickable(clickable);
            return this;
        }



        public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
            ImageView imageView = findView(viewId);
            imageView.setImageDrawable(drawable);
            return this;
        }


        public View getView(int viewId) {
                return findView(viewId);
        }



    }
}
