/*
 * Shows discovered UPnP cast devices in a RecyclerView and marks the one currently selected.
 * Registry add and remove callbacks keep the list free of duplicate ids. Each row gets its device
 * and selected flag from onBindViewHolder. Selection comes in from outside through
 * setSelectedDevice, and every change rebinds all rows.
 */
package cn.dorrivio.vod.ui.dlan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;

import com.liuwei.android.upnpcast.NLDeviceRegistryListener;
import com.liuwei.android.upnpcast.device.CastDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists UPnP cast devices for selection; registry callbacks may arrive off the main thread, so
 * every change is made and marked to RecyclerView via the main-looper handler.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceHolder>
        implements NLDeviceRegistryListener.OnRegistryDeviceListener {
    /**
     * Entries are unique by getId(). The registry callbacks change this list only on the main
     * thread.
     */
    public List<CastDevice> devices = new ArrayList<>();
    public OnDeviceSelectListener listener;
    public LayoutInflater inflater;
    public Handler handler = new Handler(Looper.getMainLooper());
    public CastDevice selectedDevice;

    public DeviceAdapter(Activity activity, OnDeviceSelectListener listener) {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    /**
     * Compares by id as well as identity, so a selected device stays marked after the registry
     * hands back a new object with the same id. An out-of-range position gives a null item and so
     * false.
     */
    private boolean isSelected(int position) {
        CastDevice item = getItem(position);
        return (item != null && selectedDevice != null)
                && (item == selectedDevice || item.getId().equals(selectedDevice.getId()));
    }

    /**
     * Returns null instead of throwing for a position outside 0..size-1.
     */
    private CastDevice getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return devices.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        holder.bind(getItem(position), isSelected(position));
    }

    /**
     * Passing null clears the selection. The whole list is rebound because the rows of the old and
     * new selection are not tracked by position.
     */
    public void setSelectedDevice(CastDevice dev) {
        selectedDevice = dev;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(inflater.inflate(R.layout.item_device_list, parent, false), listener);
    }

    @Override
    public void onDeviceAdded(CastDevice device) {
        // The list is changed and RecyclerView notified on the main thread only: an off-thread
        // call is posted there whole.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(() -> onDeviceAdded(device));
            return;
        }
        // A device whose id is already listed is not added again, and the stored object is kept.
        // The refresh below still runs either way.
        boolean exists = false;
        for (CastDevice d : devices) {
            if (d.getId().equals(device.getId())) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            devices.add(device);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onDeviceRemoved(CastDevice device) {
        // Off-main-thread calls are reposted here the same way as in onDeviceAdded.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(() -> onDeviceRemoved(device));
            return;
        }
        CastDevice exist = null;
        for (CastDevice d : devices) {
            if (d.getId().equals(device.getId())) {
                exist = d;
                break;
            }
        }
        // Removes the stored entry with a matching id, which need not be the same object that was
        // passed in. Nothing is refreshed when no id matches.
        if (exist != null) {
            devices.remove(exist);
            notifyDataSetChanged();
        }
    }

    /**
     * DeviceHolder calls this when a row's checkbox changes through user action, with the row's
     * device and its new checked state.
     */
    public interface OnDeviceSelectListener {
        void onSelectionChanged(CastDevice device, boolean selected);
    }
}
