/*
 * Base of option-list RecyclerView adapters, reusing ItemAdapter's listener type, so any
 * OnItemClickListener can be assigned here.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of options; a tap on a row reports its position to the listener, which must be set.
 */
public abstract class OptionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ItemAdapter.OnItemClickListener listener;
}
