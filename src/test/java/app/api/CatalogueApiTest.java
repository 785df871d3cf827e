/*
 * Before each test, a catalogue server is started from its data file and ApiClient's base URL is
 * pointed at it; after each test, the server is stopped. Each test creates API interfaces through
 * ApiClient, blocks on the first emission of the returned Observable, and compares names, counts
 * and fields with values fixed in that data. The list and names helpers strip the result and page
 * wrappers and reduce videos to their names, so a whole ordering is checked in one assertion. One
 * test instead launches the main activity and checks the startup config it stored.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import app.storage.AppStorage;
import catalogue.CatalogueServer;
import cn.dorrivio.vod.bean.BaseResult;
import cn.dorrivio.vod.bean.CardBean;
import cn.dorrivio.vod.bean.CommentBean;
import cn.dorrivio.vod.bean.Page;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.PlayLogBean;
import cn.dorrivio.vod.bean.RecommendBean2;
import cn.dorrivio.vod.bean.StartBean;
import cn.dorrivio.vod.bean.TypeBean;
import cn.dorrivio.vod.bean.VodBean;
import cn.dorrivio.vod.ui.MainActivity;
import io.reactivex.Observable;

/** Each purpose of the catalogue API, called through ApiClient against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueApiTest {
    private CatalogueServer server;

    @Before
    public void startServer() throws Exception {
        server = CatalogueServer.start(CatalogueServer.DATA_FILE);
        AppConfig.setBaseUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T> List<T> list(Observable<? extends BaseResult<? extends Page<T>>> call) {
        // blockingFirst waits for the first result and rethrows a failed request, so a server
        // error fails the test here. getData and then getList unwrap the result and the page.
        return call.blockingFirst().getData().getList();
    }

    /**
     * Keeps the input order, so comparing with a fixed list checks ordering as well as content.
     */
    private static List<String> names(List<VodBean> vods) {
        List<String> names = new ArrayList<>();
        vods.forEach(v -> names.add(v.getVod_name()));
        return names;
    }

    @Test
    public void launcherKeepsTheStartupConfigForPayDialog() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls at most 100 times with 50 ms sleeps, about five seconds in all. Each round idles
        // the main looper so work posted during launch can run, and the loop ends early once a
        // startup config is stored.
        for (int i = 0; i < 100 && AppStorage.Companion.getInstance().getStartBean("") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the config never arrived, getStartBean still returns null here, and the test fails
        // with a NullPointerException rather than an assertion.
        List<StartBean.Payment> payments = AppStorage.Companion.getInstance().getStartBean("").getPayments();
        // Index 1 is the second payment method in the stored list.
        assertEquals("微信支付", payments.get(1).getName());
        assertEquals("wxpay", payments.get(1).getPayment());
    }

    @Test
    public void typesAndOneType() {
        List<TypeBean> types = list(ApiClient.create(UserApi.class).fetchTypes());
        assertEquals(4, types.size());
        assertEquals("动漫", types.get(3).getTypeName());
        // fetchTypeVods returns the type itself as its data, so the name of type 2 and the id of
        // type 4 are read straight from it.
        assertEquals("连续剧", ApiClient.create(TypeApi.class).fetchTypeVods(2).blockingFirst().getData().getType_name());
        assertEquals(4, ApiClient.create(TypeApi.class).fetchTypeVods(4).blockingFirst().getData().getType_id());
    }

    @Test
    public void videoListsFilterOrderAndPage() {
        VodApi vodApi = ApiClient.create(VodApi.class);
        List<VodBean> films = list(vodApi.fetchVodsByType(1, 1, "1"));
        assertEquals(Arrays.asList("长河落日", "星际边境"), names(films));
        assertEquals("电影", films.get(0).getType().getType_name());
        assertEquals(Arrays.asList("春日来信", "雾港谜案"), names(list(vodApi.fetchVodsByLevel(2, "1"))));

        VodFilterApi filterApi = ApiClient.create(VodFilterApi.class);
        assertEquals(Arrays.asList("星际边境", "孤岛"),
                names(list(filterApi.fetchVodsByFilter(1, null, "英语", null, null, "score", 1, 10, "1"))));
        assertEquals(Arrays.asList("春日来信", "山海长歌"),
                names(list(filterApi.fetchVodsByFilter(0, "剧情", null, "大陆", "2024", null, 1, 10, "1"))));
        // total counts all 12 matches while the list holds only three, so paging is checked apart
        // from counting.
        PageResult<VodBean> second = filterApi.fetchVodsByFilter(0, null, null, null, null, "hits", 2, 3, "1").blockingFirst();
        assertEquals(12, second.getData().total);
        assertEquals(Arrays.asList("歌声嘉年华", "长河落日", "城市之光"), names(second.getData().getList()));

        VodRequestApi requestApi = ApiClient.create(VodRequestApi.class);
        assertEquals(Arrays.asList("山海长歌", "城市之光"), names(list(requestApi.fetchVodsByRequestType(2, "hot", 2, 1, "1"))));
        assertEquals(Arrays.asList("风之少年"), names(list(requestApi.fetchVodsByRequest("score", 1, 1, "1"))));

        VodDetailApi detailApi = ApiClient.create(VodDetailApi.class);
        assertEquals(Arrays.asList("星际边境", "夜行者"), names(list(detailApi.fetchVodsByClass(1, "动作", 1, 10, "1"))));
        assertEquals(Arrays.asList("长河落日", "春日来信"), names(list(detailApi.fetchVodsByActor(1, "苏青", 1, 10, "1"))));
        // Changing the first argument from 1 to 0 adds a third video after the same first two.
        assertEquals(Arrays.asList("长河落日", "春日来信", "城市之光"), names(list(detailApi.fetchVodsByActor(0, "苏青", 1, 10, "1"))));
    }

    @Test
    public void detailWithRelatedItemsAndComments() {
        VodDetailApi api = ApiClient.create(VodDetailApi.class);
        VodBean vod = api.fetchVodDetail(1, 2).blockingFirst().getData();
        assertEquals("长河落日", vod.getVodName());
        assertEquals("电影", vod.getType().getTypeName());
        assertEquals(Arrays.asList("星际边境", "孤岛"), names(vod.rel_vods));
        // Raising the second argument from 2 to 3 adds one related video after the same first two.
        assertEquals(Arrays.asList("星际边境", "孤岛", "春日来信"), names(api.fetchVodDetail(1, 3).blockingFirst().getData().rel_vods));

        PageResult<CommentBean> comments = api.fetchComments(1, "1", 2, 2).blockingFirst();
        // total reports all three comments even though this response's list is checked by its
        // first entry only.
        assertEquals(3, comments.getData().total);
        assertEquals("值得二刷", comments.getData().getList().get(0).comment_content);
        assertEquals("专题不错", list(api.fetchComments(1, "2", 1, 10)).get(0).comment_content);
    }

    @Test
    public void rankingOldAndNewAndCategories() {
        CategoryApi api = ApiClient.create(CategoryApi.class);
        List<RecommendBean2> ranking = list(api.fetchVodRanking());
        assertEquals("电影", ranking.get(0).type_name);
        assertEquals(Arrays.asList("星际边境", "长河落日", "孤岛", "春日来信", "夜行者"), names(ranking.get(0).vod_list));
        assertEquals("山海长歌", api.fetchVodRankingNew().blockingFirst().getData().getList().get(1).vod_list.get(0).getVod_name());

        List<CardBean> cards = list(api.fetchCategories(true));
        assertEquals(Arrays.asList("歌声嘉年华", "一起去旅行"), names(cards.get(2).vod_list));
        // With false, the category cards come back without video lists, so vod_list is null where
        // true filled it.
        assertNull(list(api.fetchCategories(false)).get(2).vod_list);
    }

    @Test
    public void topicsAndTopicDetail() {
        assertEquals("合家欢", list(ApiClient.create(TopicListApi.class).fetchTopics()).get(1).getTopic_name());
        TopicDetailApi api = ApiClient.create(TopicDetailApi.class);
        assertEquals(Arrays.asList("雾港谜案", "孤岛", "夜行者"), names(api.fetchTopicDetail("1").blockingFirst().getData().vod_list));
        assertEquals(Arrays.asList("小镇物语", "歌声嘉年华"), names(api.fetchTopicDetail("2").blockingFirst().getData().vod_list));
    }

    @Test
    public void gamesLivesAndViewLog() {
        GameApi games = ApiClient.create(GameApi.class);
        assertEquals(2, list(games.fetchGames("2", "1", null)).size());
        assertEquals("围棋入门", list(games.fetchGames("2", "2", null)).get(0).game_name);
        assertEquals("体育频道", list(ApiClient.create(LiveApi.class).fetchLives()).get(1).live_name);

        // Log entries are checked by position, so their order in the response matters.
        List<PlayLogBean> log = ApiClient.create(UserApi.class).fetchPlayLog("1", "2").blockingFirst().getData().getList();
        assertEquals(2, log.size());
        assertEquals("风之少年", log.get(0).vod_name);
        assertEquals("星际边境", log.get(1).vod_name);
        assertEquals("山海长歌", ApiClient.create(UserApi.class).fetchPlayLog("2", "2").blockingFirst().getData().getList().get(0).vod_name);
    }
}
