package com.kc.openset.advertisers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kc.openset.ad.base.bridge.BaseAdBridge;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Drives an adapter as the host does and keeps the events it reports ("event detail"). */
public class NetworkTestHost {
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final FrameLayout container = new FrameLayout(activity);
    public final List<String> events = new ArrayList<>();

    public NetworkTestHost() {
        activity.setContentView(container);
    }

    public <T extends BaseAdBridge> T load(T ad, String posId) {
        events.clear();
        container.removeAllViews();
        ad.setUp(activity, container, posId, "user-1",
                (a, event, detail) -> events.add(detail == null ? event : event + " " + detail));
        ad.toLoadAd();
        ad.setPrice(500);
        ShadowLooper.idleMainLooper();
        return ad;
    }

    /** Shows a loaded ad; the events of the show, by name. */
    public String show(BaseAdBridge ad) {
        events.clear();
        ad.show(activity, container);
        ShadowLooper.idleMainLooper();
        return names();
    }

    public String names() {
        StringBuilder names = new StringBuilder();
        for (String event : events) {
            names.append(names.length() == 0 ? "" : " ").append(event.split(" ")[0]);
        }
        return names.toString();
    }

    /** Whether a text view under the container shows the text. */
    public boolean shows(String text) {
        return shows(container, text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public String last() {
        return events.isEmpty() ? "" : events.get(events.size() - 1);
    }
}
