package app.listener;

import android.view.View;

/**
 * Told which item of a list was clicked, and on which view.
 */
public interface ItemClickListener {
    /**
     * item is passed as Object; the listener casts it to the list's item type.
     */
    void onItemClick(View view, Object item);
}
