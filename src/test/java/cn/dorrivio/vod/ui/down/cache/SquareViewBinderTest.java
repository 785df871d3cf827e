/*
 * Shows cache episodes as squares through SquareViewBinder in a MultiTypeAdapter, then checks the
 * number, the status icon and what a click does. Each episode's own click listener records whether
 * it started a cache, and a toast marks a refused click. A second item list on the same grid
 * checks that reused rows clear the icon.
 */
package cn.dorrivio.vod.ui.down.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.config.common.download.cache.model.CacheEpisode;
import app.search.SearchRowsTest;
import cn.dorrivio.vod.R;
import me.drakeet.multitype.MultiTypeAdapter;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareViewBinderTest {
    /**
     * Builds an episode with its number, its two state flags and the listener that a click on its
     * square may run.
     */
    private static CacheEpisode episode(int number, boolean downloading, boolean succeeded, View.OnClickListener l) {
        CacheEpisode e = new CacheEpisode();
        e.number = number;
        e.downloading = downloading;
        e.succeeded = succeeded;
        e.listener = l;
        return e;
    }

    @Test
    public void squaresShowNumberAndStateAndOnlyNewEpisodesStartACache() {
        List<Integer> started = new ArrayList<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(CacheEpisode.class, new SquareViewBinder(new HashSet<>()));
        adapter.setItems(Arrays.asList(episode(1, false, false, v -> started.add(1)),
                episode(2, true, false, v -> started.add(2)), episode(3, false, true, v -> started.add(3))));
        RecyclerView grid = SearchRowsTest.show(adapter);

        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(R.id.square)).getText().toString());
        // An episode that is neither downloading nor done shows no status icon.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.status_tag).getVisibility());
        ImageView downloading = grid.getChildAt(1).findViewById(R.id.status_tag);
        ImageView done = grid.getChildAt(2).findViewById(R.id.status_tag);
        assertEquals(View.VISIBLE, downloading.getVisibility());
        // Downloading and done episodes show different icons, checked by the resource each
        // drawable came from.
        assertEquals(R.drawable.ic_cache_down, shadowOf(downloading.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_succeed, shadowOf(done.getDrawable()).getCreatedFromResId());

        // A new episode runs its own listener and shows no toast.
        grid.getChildAt(0).performClick();
        assertEquals(Arrays.asList(1), started);
        assertNull(ShadowToast.getLatestToast());
        // A finished episode does not run its listener. A toast is shown instead, and it is read
        // once the main looper has run.
        grid.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(1), started);
        assertEquals("当前节目已在缓存列表", ShadowToast.getTextOfLatestToast());

        // Refreshed, the rows that showed an icon now hold plain episodes and hide it.
        adapter.setItems(Arrays.asList(episode(1, false, false, null), episode(11, false, false, null),
                episode(12, false, false, null)));
        adapter.notifyDataSetChanged();
        // Measuring and laying out at a fixed 1080 by 1920 makes the grid rebind its visible rows
        // to the new items.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.status_tag).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.status_tag).getVisibility());
    }
}
