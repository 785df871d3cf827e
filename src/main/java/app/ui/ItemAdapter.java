/*
 * ArrayAdapter that feeds DownloadItem rows into a list view. Each row is inflated from the layout
 * resource given to the constructor.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

public class ItemAdapter extends ArrayAdapter<DownloadItem> {
    /**
     * Kept alongside the superclass so getView can inflate this layout itself.
     */
    public final int layoutRes;

    public ItemAdapter(Context context, int resource, List<DownloadItem> objects) {
        super(context, resource, objects);
        this.layoutRes = resource;
    }

    @NonNull
    @Override
    public View getView(int pos, View convertView, @NonNull ViewGroup parent) {
        DownloadItem item = getItem(pos);
        View root = null;
        // A recycled convertView is reused as is; inflating only when none is offered keeps
        // scrolling from creating a view per row.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Passing the parent supplies layout params, and attachToRoot false leaves adding the
            // view to the list itself.
            root = inflater.inflate(layoutRes, parent, false);
        } else {
            root = convertView;
        }

        return root;
    }
}
