/*
 * Base of RecyclerView adapters that report a row tap, by adapter position, to the listener field,
 * which may stay null.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows report taps to an optional listener.
 */
public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;
}
