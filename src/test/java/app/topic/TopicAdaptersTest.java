/*
 * Tests the two topic adapters on plain views. TopicAdapter shows the topic name and its content
 * with the HTML markup stripped, and it refills a row that is passed back in. SimpleTopicAdapter
 * keeps its current items when replaceItems gets an empty list.
 */
package app.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.bean.SpecialtTopicBean;

@RunWith(RobolectricTestRunner.class)
public class TopicAdaptersTest {
    /**
     * Builds a topic bean with a picture path taken from its name; the picture is never checked.
     */
    private static SpecialtTopicBean topic(String name, String content) {
        SpecialtTopicBean t = new SpecialtTopicBean();
        t.topic_name = name;
        t.topic_pic = "upload/" + name + ".jpg";
        t.topic_content = content;
        return t;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void topicListShowsNameAndPlainSummary() {
        Context context = RuntimeEnvironment.getApplication();
        ListView parent = new ListView(context);
        TopicAdapter adapter = new TopicAdapter(context, new ArrayList<>());
        // Starting from an empty list, replaceItems puts both topics in.
        adapter.replaceItems(Arrays.asList(topic("Classics", "<p>Old films</p>"), topic("Cartoons", "<p>For kids</p>")));

        // With no row to reuse, the adapter inflates a new one for position 1.
        View row = adapter.getView(1, null, parent);
        assertEquals(2, adapter.getCount());
        assertEquals("Cartoons", text(row, R.id.topic_name));
        // The content "<p>For kids</p>" is shown without its tags.
        assertEquals("For kids", text(row, R.id.topic_info));
        // a recycled row is filled again with the new topic
        assertSame(row, adapter.getView(0, row, parent));
        assertEquals("Old films", text(row, R.id.topic_info));
    }

    @Test
    public void topicGridShowsNamesAndKeepsRowsOnEmptyInput() {
        Context context = RuntimeEnvironment.getApplication();
        List<SpecialtTopicBean> items = new ArrayList<>(Arrays.asList(topic("Classics", "")));
        SimpleTopicAdapter adapter = new SimpleTopicAdapter(context, items);
        // Unlike the list adapter above, an empty replacement is ignored, so the single topic
        // stays.
        adapter.replaceItems(new ArrayList<>());

        assertEquals(1, adapter.getCount());
        View cell = adapter.getView(0, null, new ListView(context));
        assertEquals("Classics", text(cell, R.id.topic_name));
    }
}
