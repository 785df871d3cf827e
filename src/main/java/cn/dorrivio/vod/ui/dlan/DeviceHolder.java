/*
 * Holds one device row, made of a name, a description and a checkbox. User changes to the
 * checkbox, from tapping it or the row, are reported to the adapter's selection listener. Binding
 * sets the checkbox while the callback is suppressed, so a recycled row does not report its
 * programmatic state as a user choice.
 */
package cn.dorrivio.vod.ui.dlan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;

import com.liuwei.android.upnpcast.device.CastDevice;

public class DeviceHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public TextView nameView;
    public TextView descriptionView;
    public CheckBox selectorBox;
    public CastDevice device;
    public DeviceAdapter.OnDeviceSelectListener listener;
    /**
     * True only inside bind, so setChecked there does not reach the listener.
     */
    public boolean suppressCallback = false;

    public DeviceHolder(View itemView, DeviceAdapter.OnDeviceSelectListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        nameView = itemView.findViewById(R.id.device_name);
        descriptionView = itemView.findViewById(R.id.device_description);
        selectorBox = itemView.findViewById(R.id.device_selector);
        selectorBox.setOnCheckedChangeListener(this);
    }

    /**
     * dev must be non-null, because its name and description are read directly.
     */
    public void bind(CastDevice dev, boolean selected) {
        suppressCallback = true;
        device = dev;
        nameView.setText(device.getName());
        descriptionView.setText(device.getDescription());
        selectorBox.setChecked(selected);
        suppressCallback = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null && !suppressCallback) {
            listener.onSelectionChanged(device, isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Toggling the checkbox goes through onCheckedChanged, so a row tap reports to the
        // listener just like a checkbox tap.
        selectorBox.setChecked(!selectorBox.isChecked());
    }
}
