/*
 * Drives the launcher and the ranking screen against one local catalogue server, and compares what
 * they show with the same data fetched directly through ApiClient. The server is started once for
 * the class and stopped after it, while the base URL is set again before each test. Loading is
 * asynchronous, so idleUntil alternates between running the main looper and short sleeps until a
 * condition holds. The last test binds a single section by hand to check its tiles and click
 * callbacks.
 */
package cn.dorrivio.vod.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.api.CategoryApi;
import app.api.UserApi;
import app.config.AppConfig;
import app.home.TopBinder;
import catalogue.CatalogueServer;
import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.CardBean;
import cn.dorrivio.vod.bean.RecommendBean2;
import cn.dorrivio.vod.bean.TopBean;
import cn.dorrivio.vod.bean.TypeBean;
import cn.dorrivio.vod.bean.VodBean;
import cn.dorrivio.vod.ui.MainActivity;
import cn.dorrivio.vod.ui.RankActivity;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /**
     * Shared by all tests in the class: started before the first test and stopped after the last.
     */
    private static CatalogueServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = CatalogueServer.start(CatalogueServer.DATA_FILE);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // Set before each test, so every activity and every direct API call below reaches the
        // local server.
        AppConfig.setBaseUrl(server.url());
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about five seconds in all. It returns quietly on
     * timeout and leaves the failure to the assertions that follow.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void theHomePagerShowsTheTypesAndTheFirstPageTheirSectionsOfAtMostThreeTiles() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for more than one page is enough here, since the assertion below expects one
        // page per type plus the first.
        idleUntil(() -> activity.adapter.getCount() > 1);
        List<TypeBean> types = ApiClient.create(UserApi.class).fetchTypes().blockingFirst().getData().getList();
        // The pager has one fixed first page, titled from string resources, followed by one page
        // per type in server order.
        assertEquals(types.size() + 1, activity.adapter.getCount());
        assertEquals(activity.getString(R.string.home_first_title), activity.adapter.getPageTitle(0));
        for (int i = 0; i < types.size(); i++) {
            assertEquals(types.get(i).getTypeName(), activity.adapter.getPageTitle(i + 1));
        }

        // The root of the first home page's fragment is itself the RecyclerView of sections.
        RecyclerView sections = (RecyclerView) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFirstChildFragment2).findFirst().get().requireView();
        idleUntil(() -> sections.getChildCount() > 0);
        List<CardBean> cards = ApiClient.create(CategoryApi.class).fetchCategories(true).blockingFirst().getData().getList();
        // The first category has more than three titles, so the three-tile cap below is actually
        // exercised.
        assertTrue(cards.get(0).vod_list.size() > 3);
        assertTrue(sections.getChildCount() > 1);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View section = sections.getChildAt(i);
            assertEquals(cards.get(i).type_name, ((TextView) section.findViewById(R.id.item_tv_top_title)).getText().toString());
            RecyclerView grid = section.findViewById(R.id.item_rv_top);
            // Each section shows at most three tiles: a category with five titles gives 3, and one
            // with two gives 2.
            assertEquals(Math.min(3, cards.get(i).vod_list.size()), grid.getAdapter().getItemCount());
            assertEquals(cards.get(i).vod_list.get(0).vod_name,
                    ((TextView) grid.getChildAt(0).findViewById(R.id.item_tv_top_child_title)).getText().toString());
        }
    }

    @Test
    public void theLaunchersMenuOpensTheRankPagerWithOnePagePerType() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher starts the ranking screen from this menu item, and the intent it sends is
        // captured and used to build that screen.
        activity.onOptionsItemSelected(new RoboMenuItem());
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, opened).setup().get();
        idleUntil(() -> rank.adapter.getCount() > 0);
        List<TypeBean> types = ApiClient.create(UserApi.class).fetchTypes().blockingFirst().getData().getList();
        // Unlike the home pager, there is no extra first page: page i carries the name of type i.
        assertEquals(types.size(), rank.adapter.getCount());
        for (int i = 0; i < types.size(); i++) {
            assertEquals(types.get(i).getTypeName(), rank.adapter.getPageTitle(i));
        }

        // The second ranking entry picks which child page to inspect, found by its type_id
        // argument.
        RecommendBean2 second = ApiClient.create(CategoryApi.class).fetchVodRanking().blockingFirst().getData().getList().get(1);
        RecyclerView rows = (RecyclerView) rank.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RankChildFragment && f.requireArguments().getInt("type_id") == second.type_id)
                .findFirst().get().requireView();
        idleUntil(() -> rows.getChildCount() > 0);
        // Ranking rows are not capped, so the page shows every title in that entry.
        assertEquals(second.vod_list.size(), rows.getAdapter().getItemCount());
        assertEquals(second.vod_list.get(0).vod_name,
                ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_seek_result_title)).getText().toString());
    }

    @Test
    public void aSectionHandsTheClickedTileAndTheChangeClickToItsListener() {
        TypeBean film = new TypeBean();
        film.type_name = "电影";
        List<VodBean> vods = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            VodBean vod = new VodBean();
            vod.vod_name = "v" + i;
            vod.vod_score = "9." + i;
            vod.type = film;
            vods.add(vod);
        }
        List<Object> clicked = new ArrayList<>();
        // The section title is padded with spaces and shown trimmed, and four titles are supplied
        // so that the grid's cap of three applies.
        MultiTypeAdapter adapter = new MultiTypeAdapter(Collections.singletonList(new TopBean(" 电影 ", vods)));
        adapter.register(TopBean.class, new TopBinder(0).setListener(new TopBinder.TopListener() {
            public void onMoreClick(View view) {
                clicked.add("more");
            }

            public void onItemClick(View v, Object item) {
                clicked.add(item);
            }

            public void onChangeClick(View view) {
                clicked.add("change");
            }
        }));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs pending layout so that the section and its inner grid have children to inspect.
        ShadowLooper.idleMainLooper();

        View section = list.getChildAt(0);
        assertEquals("电影", ((TextView) section.findViewById(R.id.item_tv_top_title)).getText().toString());
        RecyclerView grid = section.findViewById(R.id.item_rv_top);
        assertEquals(3, grid.getChildCount());
        assertEquals("9.1", ((TextView) grid.getChildAt(1).findViewById(R.id.item_tv_top_child_up_title)).getText().toString());
        // Only the tile and the change link are clicked, so the more callback must not fire and
        // exactly two entries are recorded.
        grid.getChildAt(1).performClick();
        section.findViewById(R.id.item_tv_top_change).performClick();
        assertEquals(2, clicked.size());
        // The tile click hands over the VodBean object itself, not a copy or an index.
        assertSame(vods.get(1), clicked.get(0));
        assertEquals("change", clicked.get(1));
    }
}
