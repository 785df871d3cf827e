/*
 * Shows a ranked list of hot search terms. Each term gets a 1-based rank number whose color comes
 * from the adapter position: red, accent and yellow for the top three, gray after that. Tapping
 * the term text sends the term as a String to the ItemClickListener.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorrivio.vod.R;

import com.blankj.utilcode.util.ColorUtils;

import app.listener.ItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class SeekHotBinder extends ItemViewBinder<String, SeekHotBinder.SeekHotHolder> implements View.OnClickListener {

    public ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SeekHotHolder holder, @NonNull String item) {

        // The position is read on each bind, so the ranks follow the current list order.
        int position = getPosition(holder);

        // The holder keeps no view fields, so both text views are looked up on every bind.
        TextView tv = holder.itemView.findViewById(R.id.tv);
        TextView tvSort = holder.itemView.findViewById(R.id.tvSort);
        // The tag and click handler go on the term text only, so taps elsewhere in the row do
        // nothing.
        tv.setTag(R.id.itemData, item);

        tv.setOnClickListener(this);

        // Position 0 shows rank "1" in red, and position 5 shows rank "6" in gray. A color is set
        // in every branch because views are recycled.
        if (position == 0) {
            tvSort.setTextColor(ColorUtils.getColor(R.color.red));
        } else if (position == 1) {
            tvSort.setTextColor(ColorUtils.getColor(R.color.colorAccent));
        } else if (position == 2) {
            tvSort.setTextColor(ColorUtils.getColor(R.color.yellow));
        } else {
            tvSort.setTextColor(ColorUtils.getColor(R.color.gray_999));
        }

        tvSort.setText(String.valueOf(position + 1));
        tv.setText(item);
    }

    @Override
    public void onClick(View v) {

        if (listener != null) {
            // The tag's toString is passed on, so the listener receives the term string.
            listener.onItemClick(v, v.getTag(R.id.itemData).toString());
        }
    }

    @NonNull
    @Override
    public SeekHotBinder.SeekHotHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_seek_hot, parent, false);
        return new SeekHotBinder.SeekHotHolder(root);
    }

    public static class SeekHotHolder extends RecyclerView.ViewHolder {

        public SeekHotHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
