package com.kc.openset.advertisers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kc.openset.ad.base.bridge.BaseAdBridge;

import org.robolectric.shadows.ShadowLooper;

/** RecordingHost, with each load on a fresh record at the price 500 and the events read as one line. */
public class NetworkTestHost extends RecordingHost {

    /**
     * Events and views are cleared first, so names() and last() describe this load only. The price
     * of 500 is set after the load, so it never changes what the load itself reports.
     */
    @Override
    public <T extends BaseAdBridge> T load(T ad, String posId) {
        clear();
        container.removeAllViews();
        super.load(ad, posId);
        ad.setPrice(500);
        return ad;
    }

    /** Shows a loaded ad; the events of the show, by name. */
    public String show(BaseAdBridge ad) {
        // The load's events are cleared, so the result holds only the show's events. Idling runs
        // the callbacks posted by show before they are read.
        clear();
        ad.show(activity, container);
        ShadowLooper.idleMainLooper();
        return names();
    }

    public void clear() {
        events.clear();
        details.clear();
    }

    public String names() {
        return String.join(" ", events);
    }

    /** The last event with its detail. */
    public String last() {
        // An empty record gives "". A null detail gives the event name on its own.
        int i = events.size() - 1;
        return i < 0 ? "" : details.get(i) == null ? events.get(i) : events.get(i) + " " + details.get(i);
    }

    /** Whether a text view under the container shows the text. */
    public boolean shows(String text) {
        return shows(container, text);
    }

    /**
     * Walks the whole tree depth first. contentEquals compares the string with any CharSequence,
     * including styled text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
