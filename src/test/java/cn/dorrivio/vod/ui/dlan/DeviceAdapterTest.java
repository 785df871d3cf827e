/*
 * Feeds device events through a registry listener into DeviceAdapter, then checks the adapter's
 * list, its rows and the selection callback. Events from another thread reach the list only after
 * the main looper runs, and the last part of the test drives that looper by hand.
 */
package cn.dorrivio.vod.ui.dlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liuwei.android.upnpcast.NLDeviceRegistryListener;
import com.liuwei.android.upnpcast.device.CastDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.search.SearchRowsTest;
import cn.dorrivio.vod.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceAdapterTest {
    @Test
    public void registryAddsDeduplicatesAndRemovesDevicesAndRowsReportSelection() throws InterruptedException {
        List<String> selected = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The selection callback records each report as the device id, "=", and the checked state.
        DeviceAdapter adapter = new DeviceAdapter(activity, (device, on) -> selected.add(device.getId() + "=" + on));
        NLDeviceRegistryListener registry = new NLDeviceRegistryListener();
        registry.addRegistryDeviceListener(adapter);

        CastDevice.Device tv = new CastDevice.Device("uuid:tv", "Living room TV", "MediaRenderer 1");
        registry.deviceAdded(tv);
        registry.deviceAdded(new CastDevice.Device("uuid:box", "Box", "MediaRenderer 2"));
        // A device whose id is already listed is ignored, so the first name stays and the count
        // remains two.
        registry.deviceAdded(new CastDevice.Device("uuid:tv", "Living room TV (again)", "MediaRenderer 1"));
        assertEquals(2, adapter.getItemCount());
        assertEquals("Living room TV", adapter.devices.get(0).getName());

        RecyclerView list = SearchRowsTest.show(adapter);
        View row = list.getChildAt(0);
        assertEquals("Living room TV", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
        assertEquals("MediaRenderer 1", ((TextView) row.findViewById(R.id.device_description)).getText().toString());
        // Clicking a row checks its box and reports the device as selected.
        row.performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.device_selector)).isChecked());
        assertEquals(List.of("uuid:tv=true"), selected);

        // Removal goes by device, which leaves the second device as the only row.
        registry.deviceRemoved(tv);
        assertEquals(1, adapter.getItemCount());
        assertEquals("uuid:box", adapter.devices.get(0).getId());

        // the registry's own thread: the list changes only on the main thread
        CastDevice.Device stick = new CastDevice.Device("uuid:stick", "Stick", "MediaRenderer 3");
        onAnotherThread(() -> registry.deviceAdded(stick));
        // The background add has finished, since the thread was joined, yet the list stays
        // unchanged until the main looper is idled.
        assertEquals(1, adapter.devices.size());
        ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.devices.size());
        onAnotherThread(() -> registry.deviceRemoved(stick));
        // A removal from another thread is deferred in the same way.
        assertEquals(2, adapter.devices.size());
        ShadowLooper.idleMainLooper();
        assertEquals(1, adapter.devices.size());
    }

    /**
     * Runs the work on a new thread and joins it, so the caller knows the registry call has
     * returned before checking anything.
     */
    private static void onAnotherThread(Runnable runnable) throws InterruptedException {
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
    }
}
