package cn.dorrivio.vod.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.home.TopBinder;
import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.TopBean;
import cn.dorrivio.vod.bean.TypeBean;
import cn.dorrivio.vod.bean.VodBean;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    @Test
    public void aSectionHandsTheClickedTileAndTheMoreClickToItsListener() {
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
        MultiTypeAdapter adapter = new MultiTypeAdapter(Collections.singletonList(new TopBean(" 电影 ", vods)));
        adapter.register(TopBean.class, new TopBinder(0).setListener(new TopBinder.TopListener() {
            public void onMoreClick(View view) {
                clicked.add("more");
            }

            public void onItemClick(View v, Object item) {
                clicked.add(item);
            }

            public void onChangeClick(View view) {
            }
        }));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();

        View section = list.getChildAt(0);
        assertEquals("电影", ((TextView) section.findViewById(R.id.item_tv_top_title)).getText().toString());
        RecyclerView grid = section.findViewById(R.id.item_rv_top);
        assertEquals(3, grid.getChildCount());
        assertEquals("9.1", ((TextView) grid.getChildAt(1).findViewById(R.id.item_tv_top_child_up_title)).getText().toString());
        grid.getChildAt(1).performClick();
        section.findViewById(R.id.item_tv_top_change).performClick();
        assertEquals(2, clicked.size());
        assertSame(vods.get(1), clicked.get(0));
        assertEquals("more", clicked.get(1));
    }
}
