/*
 * Turns each task into a text-only row with no click handling. Its three public fields are read
 * directly and copied into the views, which each holder looks up once.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.TaskBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Creates task rows from item_task and binds each task's title, subtitle and detail.
 */
public class TaskBinder extends ItemViewBinder<TaskBean, TaskBinder.TaskHolder> {

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, @NonNull TaskBean taskBean) {
        // All three views are overwritten on each bind, so a recycled row keeps no text from a
        // previous task.
        holder.titleView.setText(taskBean.title);
        holder.subtitleView.setText(taskBean.subtitle);
        holder.detailView.setText(taskBean.detail);
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false applies item_task's layout params and leaves
        // the attaching to RecyclerView.
        View root = inflater.inflate(R.layout.item_task, parent, false);
        return new TaskHolder(root);
    }

    public static class TaskHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final TextView titleView;

        @NonNull
        public final TextView subtitleView;

        @NonNull
        public final TextView detailView;


        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_tv_task_t1);
            subtitleView = itemView.findViewById(R.id.item_tv_task_t2);
            detailView = itemView.findViewById(R.id.item_tv_task_t3);
        }
    }
}
