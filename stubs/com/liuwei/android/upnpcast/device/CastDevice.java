// Stand-in for UPnPCast's CastDevice (com.liuwei.android:upnpcast, not served): a renderer found on
// the network, known by its id, name and description. No network search is made.
package com.liuwei.android.upnpcast.device;

public class CastDevice {
    private final Device device;

    public CastDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public String getId() {
        return device.id;
    }

    public String getName() {
        return device.name;
    }

    public String getDescription() {
        return device.description;
    }

    /** The UPnP device that a CastDevice wraps (the library wraps one of its UPnP stack). */
    public static class Device {
        public final String id;
        public final String name;
        public final String description;

        public Device(String id, String name, String description) {
            this.id = id;
            this.name = name;
            this.description = description;
        }
    }
}
