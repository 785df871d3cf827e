/*
 * Binds items through MultiTypeAdapter into a RecyclerView that is measured and laid out by hand,
 * then reads the text views of the rows it creates and clicks them. The result row test checks
 * each field of a video under its label, and checks that a click hands the same VodBean to the
 * listener. The hot keyword test checks the ranks 1 to 4, the colours of the first three against
 * the fourth, and what a click delivers.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.TypeBean;
import cn.dorrivio.vod.bean.VodBean;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchRowsTest {
    /**
     * Collects whatever the binders' click listeners pass on, in click order.
     */
    private final List<Object> clicked = new ArrayList<>();

    /**
     * A view that is not attached is never laid out by itself. An exact measure to 1080 by 1920
     * and a layout make the adapter create its rows, so getChildAt can return them.
     */
    public static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void resultRowShowsTheVideoAndHandsItOnWhenClicked() {
        // Sets a loopback base address before any row is bound; the picture itself is never
        // checked.
        AppConfig.setBaseUrl("http://127.0.0.1:9/");
        VodBean vod = new VodBean();
        vod.vod_name = "Spring Tale";
        vod.vod_pic = "upload/spring.jpg";
        vod.vod_year = "2021";
        vod.vod_area = "HK";
        vod.vod_actor = "Lin";
        vod.vod_class = "Drama";
        vod.vod_remarks = "HD";
        vod.vod_hits = 42;
        vod.vod_score = "8.5";
        vod.type = new TypeBean();
        vod.type.type_name = "Movie";
        SearchResultBinder binder = new SearchResultBinder();
        binder.setListener((view, item) -> clicked.add(item));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(VodBean.class, binder);
        adapter.setItems(Arrays.asList(vod));

        View row = show(adapter).getChildAt(0);
        assertEquals("Spring Tale", text(row, R.id.item_tv_seek_result_title));
        // The year line joins year, type name and area with dots: "2021", "Movie" and "HK".
        assertEquals("年代：2021.Movie.HK", text(row, R.id.item_tv_seek_result_year));
        assertEquals("主演：Lin", text(row, R.id.item_tv_seek_result_actor));
        assertEquals("类型：Drama", text(row, R.id.item_tv_seek_result_zlass));
        assertEquals("状态：HD", text(row, R.id.item_tv_seek_result_remarks));
        // The int count 42 is shown as text after its label, and the score is shown with a suffix.
        assertEquals("播放次数：42", text(row, R.id.item_tv_seek_result_hits));
        assertEquals("8.5分", text(row, R.id.item_tv_seek_result_score));
        row.performClick();
        assertEquals(1, clicked.size());
        // The listener gets the very bean that was bound, not a copy.
        assertSame(vod, clicked.get(0));
    }

    @Test
    public void hotKeywordsAreRankedWithTheTopThreeColoured() {
        SeekHotBinder binder = new SeekHotBinder();
        binder.setListener((view, item) -> clicked.add(item));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, binder);
        adapter.setItems(Arrays.asList("alpha", "beta", "gamma", "delta"));
        RecyclerView list = show(adapter);

        // The expected colours by position: the first three ranks each have their own colour, and
        // the fourth uses the gray of ordinary ranks.
        int[] colours = {R.color.red, R.color.colorAccent, R.color.yellow, R.color.gray_999};
        for (int i = 0; i < 4; i++) {
            TextView sort = list.getChildAt(i).findViewById(R.id.tvSort);
            // The rank shown is the position plus one.
            assertEquals(String.valueOf(i + 1), sort.getText().toString());
            assertEquals(ContextCompat.getColor(list.getContext(), colours[i]), sort.getCurrentTextColor());
        }
        // The click goes to the keyword text view, and the listener receives the keyword string.
        TextView third = list.getChildAt(2).findViewById(R.id.tv);
        assertEquals("gamma", third.getText().toString());
        third.performClick();
        assertEquals(Arrays.asList("gamma"), clicked);
    }
}
