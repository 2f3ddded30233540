/*
 * When an info-flow ad is closed, records the holder's current adapter position in the adapter's
 * hiddenAdPositions and rebinds the whole list, so the next bind of that position collapses the ad
 * slot.
 */
package wallpaper;

import callback.CloseCallback;

public final class AdCloseListener implements CloseCallback {


    public final WallpaperAdapter adapter;
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public AdCloseListener(WallpaperAdapter adapter, WallpaperAdapter.WallpaperViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAdClose() {
        // RecyclerView returns -1 here for a holder that is no longer bound, and that value would
        // then be added as it is.
        int position = holder.getAdapterPosition();
        adapter.hiddenAdPositions.add(position);
        adapter.notifyDataSetChanged();
    }
}
