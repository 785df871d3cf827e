/*
 * Renders list rows through the app's adapters and reads the bound views back: a subclass of the
 * shared recycler adapter, the task binder inside a MultiTypeAdapter, and the ListView adapter for
 * download rows. SearchRowsTest.show returns a RecyclerView holding the adapter's rows, so both
 * recycler tests can check each row by position.
 */
package cn.dorrivio.vod.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.search.SearchRowsTest;
import app.task.TaskBinder;
import app.ui.DownloadItem;
import app.ui.ItemAdapter;
import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.TaskBean;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    /** A list as a caller writes one: the title, and the score shown only when there is one. */
    static class TitleAdapter extends BaseRecyclerAdapter<String[]> {
        TitleAdapter(Context context, List<String[]> list) {
            // Every row inflates the task layout, and the two text views bound below come from it.
            super(context, R.layout.item_task, list);
        }

        @Override
        public void bindItem(ViewHolder holder, String[] item, int position) {
            // The holder setters return the holder, so the calls chain. A null score is hidden,
            // which the test expects as GONE rather than INVISIBLE.
            holder.setText(R.id.item_tv_task_t1, item[0])
                    .setText(R.id.item_tv_task_t2, item[1])
                    .setVisible(R.id.item_tv_task_t2, item[1] != null);
        }
    }

    @Test
    public void baseAdapterBindsRowsShowsOrHidesViewsAndReportsClicks() {
        List<Integer> clicked = new ArrayList<>();
        TitleAdapter adapter = new TitleAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new String[]{"one", "9.1"}, new String[]{"two", null}));
        adapter.setOnItemClickListener((view, position) -> clicked.add(position));
        // add appends after the two starting rows, so the list shows three rows in that order.
        adapter.add(new String[]{"three", "7.0"});
        RecyclerView list = SearchRowsTest.show(adapter);

        assertEquals(3, list.getChildCount());
        View first = list.getChildAt(0);
        TextView score = first.findViewById(R.id.item_tv_task_t2);
        assertEquals("one", ((TextView) first.findViewById(R.id.item_tv_task_t1)).getText().toString());
        assertEquals(View.VISIBLE, score.getVisibility());
        assertEquals("9.1", score.getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.item_tv_task_t2).getVisibility());
        // Clicking the third row reports its adapter position, 2, to the listener set above.
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicked);
    }

    /**
     * Builds a task holding only the three texts the binder shows.
     */
    private static TaskBean task(String title, String subtitle, String detail) {
        TaskBean task = new TaskBean();
        task.title = title;
        task.subtitle = subtitle;
        task.detail = detail;
        return task;
    }

    @Test
    public void taskRowsShowTheirTasksAndDownloadRowsComeFromTheirLayouts() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Rows of TaskBean type are bound by TaskBinder, in item order.
        adapter.register(TaskBean.class, new TaskBinder());
        adapter.setItems(Arrays.asList(task("签到", "每日一次", "+10"), task("看视频", "满30分钟", "+50")));
        RecyclerView tasks = SearchRowsTest.show(adapter);
        assertEquals(2, tasks.getChildCount());
        // The second row's holder exposes its views as fields, and these must hold the second
        // task's texts.
        TaskBinder.TaskHolder holder = (TaskBinder.TaskHolder) tasks.getChildViewHolder(tasks.getChildAt(1));
        assertEquals("看视频", holder.titleView.getText().toString());
        assertEquals("满30分钟", holder.subtitleView.getText().toString());
        assertEquals("+50", holder.detailView.getText().toString());
        holder = (TaskBinder.TaskHolder) tasks.getChildViewHolder(tasks.getChildAt(0));
        assertEquals("签到", holder.titleView.getText().toString());

        Context context = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(context);
        ItemAdapter downloads = new ItemAdapter(context, R.layout.item_task, Arrays.asList(new DownloadItem()));
        // With no view to reuse, getView inflates a new row from the given layout.
        View row = downloads.getView(0, null, parent);
        assertNotNull(row.findViewById(R.id.item_tv_task_t3));
        // Passing that row back as the view to reuse returns the same object, not a fresh
        // inflation.
        assertSame(row, downloads.getView(0, row, parent));
    }
}
