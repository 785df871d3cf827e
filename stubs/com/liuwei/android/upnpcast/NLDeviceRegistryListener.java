// Stand-in for UPnPCast's NLDeviceRegistryListener (com.liuwei.android:upnpcast, not served): the
// registry that announces renderers as they come and go. Nothing searches the network: whoever
// plays the network calls deviceAdded / deviceRemoved, and the registered listeners are told.
package com.liuwei.android.upnpcast;

import com.liuwei.android.upnpcast.device.CastDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NLDeviceRegistryListener {
    private final List<OnRegistryDeviceListener> listeners = new CopyOnWriteArrayList<>();

    public void addRegistryDeviceListener(OnRegistryDeviceListener listener) {
        listeners.add(listener);
    }

    public void deviceAdded(CastDevice.Device device) {
        for (OnRegistryDeviceListener l : listeners) l.onDeviceAdded(new CastDevice(device));
    }

    public void deviceRemoved(CastDevice.Device device) {
        for (OnRegistryDeviceListener l : listeners) l.onDeviceRemoved(new CastDevice(device));
    }

    public interface OnRegistryDeviceListener {
        void onDeviceAdded(CastDevice device);

        void onDeviceRemoved(CastDevice device);
    }
}
