package com.kc.openset.advertisers;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kc.openset.ad.base.bridge.BaseAdBridge;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The host's part in the ad tests: a plain activity and container, and the events in order. */
public class RecordingHost implements BaseAdBridge.Listener {
    /**
     * The two lists grow together, so index i of each belongs to the same report. A null detail is
     * stored as null.
     */
    public final List<String> events = new ArrayList<>();
    public final List<String> details = new ArrayList<>();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final FrameLayout container = new FrameLayout(activity);

    public RecordingHost() {
        activity.setContentView(container);
    }

    @Override
    public void onEvent(BaseAdBridge ad, String event, String detail) {
        events.add(event);
        details.add(detail);
    }

    public <T extends BaseAdBridge> T load(T ad, String posId) {
        ad.setUp(activity, container, posId, "user-1", this);
        ad.toLoadAd();
        // Idling the main looper runs whatever the adapter posted, so the events are complete when
        // load returns.
        ShadowLooper.idleMainLooper();
        return ad;
    }

    /** Reports the auction as won at the ad's own price and shows it. */
    public void winAndShow(BaseAdBridge ad) {
        // Setting the price to the ad's own eCPM makes the win happen at that price.
        ad.setPrice(ad.getEcpm());
        ad.bidSuccess(null);
        ad.show(activity, container);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Gives the detail of the last report of this event. If the event never came, lastIndexOf
     * returns -1 and get throws.
     */
    public String last(String event) {
        return details.get(events.lastIndexOf(event));
    }
}
