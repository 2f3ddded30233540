/*
 * RecyclerView adapter for a wallpaper grid that can insert ad slots. When showAd is true, every
 * position p with p % 5 == 3 is an ad slot, and getItemCount adds one slot for each full four
 * wallpapers. Binding maps each list position back to a wallpaper index. Ad slots load an
 * info-flow ad with an AdCloseListener; closing one adds its position to hiddenAdPositions and
 * rebinds, which collapses the slot. Wallpaper slots load thumbnails through Glide with a
 * PaperLoadListener that hides the loading GIFs.
 */
package wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ad.core.AdConfig;
import ad.core.AdHelper;

import app.callback.PositionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.telrino.wallpaper.R;
import com.telrino.wallpaper.entity.WallPaper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import com.bumptech.glide.request.RequestOptions;


public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * One CenterCrop instance shared by every bind and every adapter.
     */
    public final static CenterCrop options;
    /**
     * Screen-level loading GIF looked up in the host Activity each time a holder is created. It is
     * null if the layout lacks it.
     */
    public GifImageView loadingGif;
    public List<WallPaper> wallPapers;
    /**
     * Unboxed in getItemViewType, onBindViewHolder and getItemCount, so it must not be null once
     * the list has items.
     */
    public Boolean showAd;
    /**
     * List positions, not wallpaper indices, of ads the user closed.
     */
    public final HashSet<Integer> hiddenAdPositions = new HashSet<>();
    public String source;
    public ScanListener scanListener;
    /**
     * Counts wallpaper binds. It resets to 0 only when a scanListener is set and the count equals
     * the list size; otherwise it keeps growing.
     */
    public int boundCount = 0;
    public WallpaperClickListener listener;

    static {
        options = new CenterCrop();
    }

    public WallpaperAdapter(Context context, ArrayList<WallPaper> wallPapers, Boolean showAd, String source) {
        this.context = context;
        this.wallPapers = wallPapers;
        this.showAd = showAd;
        this.source = source;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.w_ic_loading);
    }

    @Override
    public int getItemViewType(int position) {
        // Without ads every position is a wallpaper (type 0).
        if (!showAd) {
            return 0;
        }
        // (position + 1) % 5 == 4 is the same as position % 5 == 3, so positions 3, 8, 13 and so
        // on are ads.
        if ((position + 1) % 5 == 4) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the context to be an Activity.
        loadingGif = ((GifImageView) ((Activity) context).findViewById(R.id.gif_load));
        // Both view types share one layout; bind decides which parts are visible.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_wallpaper_more, parent, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        super.onViewAttachedToWindow(wallpaperViewHolder);
        // This can be -1 for a holder being removed; getItemViewType then returns 0, so the image
        // is shown.
        final int position = wallpaperViewHolder.getAdapterPosition();
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            wallpaperViewHolder.wallpaperImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        super.onViewDetachedFromWindow(wallpaperViewHolder);
        // Hides the image whenever a holder leaves the window; attach shows it again only for
        // wallpaper slots.
        wallpaperViewHolder.wallpaperImage.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            // A closed ad collapses its container and drops the ad views instead of requesting a
            // new ad.
            if (this.hiddenAdPositions.contains(position)) {
                wallpaperViewHolder.loadingGif.setVisibility(View.GONE);
                wallpaperViewHolder.lockImage.setVisibility(View.GONE);
                wallpaperViewHolder.adContainer.setVisibility(View.GONE);
                wallpaperViewHolder.adContainer.removeAllViews();
            } else {
                wallpaperViewHolder.loadingGif.setVisibility(View.GONE);
                wallpaperViewHolder.wallpaperImage.setVisibility(View.GONE);
                wallpaperViewHolder.lockImage.setVisibility(View.GONE);
                wallpaperViewHolder.adContainer.setVisibility(View.VISIBLE);
                if (showAd) {
                    // The ad index counts the wallpapers before this slot: position 3 gives 3 and
                    // position 8 gives 8 - 1 = 7.
                    int delta = position % 5;
                    int splitCount = position / 5;
                    if (delta >= 4) {
                        position -= splitCount + 1;
                    } else {
                        position -= splitCount;
                    }
                    position = Math.max(position, 0);
                }
                // Passes the wallpaper-based index, not the list position, to the ad request. The
                // close listener ties this holder back to hiddenAdPositions.
                AdHelper.InstanceHolder.instance.setParams("wallpaper", source, AdConfig.AdStyle.LIST, position).showInfoFlow((Activity) context, wallpaperViewHolder.adContainer, new AdCloseListener(this, wallpaperViewHolder));
            }
        } else {
            wallpaperViewHolder.adContainer.removeAllViews();
            wallpaperViewHolder.adContainer.setVisibility(View.GONE);
            wallpaperViewHolder.wallpaperImage.setVisibility(View.VISIBLE);
            if (showAd) {
                // Removes the ad slots before this position. Each block of five holds four
                // wallpapers and one ad, and positions with remainder 4 also lose that block's ad.
                // For example, position 4 maps to 4 - 1 = 3, position 5 to 5 - 1 = 4, and position
                // 9 to 9 - 2 = 7.
                int delta = position % 5;
                int splitCount = position / 5;
                if (delta >= 4) {
                    position -= splitCount + 1;
                } else {
                    position -= splitCount;
                }
                position = Math.max(position, 0);
            }
            // Skips binding when the list is null or the mapped index is past its end.
            if (null != wallPapers && position < wallPapers.size()) {
                WallPaper wallPaper = wallPapers.get(position);
                // Shows the card background as a placeholder, loads GIFs without animation and
                // crops with the shared CenterCrop.
                RequestOptions opts = new RequestOptions().placeholder(R.drawable.w_bg_card)
                        .set(GifOptions.DISABLE_ANIMATION, true).transform(options);
                String url = wallPaper.getIcon();
                // DATA caches only the downloaded source, not the resized result.
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .fitCenter().apply(opts).listener(new PaperLoadListener(this, wallpaperViewHolder)).into(wallpaperViewHolder.wallpaperImage);
                wallpaperViewHolder.wallpaperImage.setBackgroundResource(R.drawable.w_bg_card);
                int visibility = wallPaper.getLock() ? View.VISIBLE : View.GONE;
                wallpaperViewHolder.lockImage.setVisibility(visibility);
                // The click listener receives the wallpaper index, not the list position.
                wallpaperViewHolder.wallpaperImage.setOnClickListener(new PositionClickListener(position, 3, this));
                boundCount++;
                if (null != scanListener && boundCount == wallPapers.size()) {
                    boundCount = 0;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even ad slots.
        if (null == wallPapers || wallPapers.isEmpty()) {
            return 0;
        }
        if (!showAd) {
            return wallPapers.size();
        }
        // One ad per full four wallpapers. For example, 8 wallpapers give 10 positions with ads at
        // 3 and 8, and 3 wallpapers give no ad.
        int adCount = wallPapers.size() / 4;
        return wallPapers.size() + adCount;
    }

    /**
     * Holds the four views of the shared item layout; a slot's type only changes which of them are
     * visible.
     */
    public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView wallpaperImage;
        public ImageView lockImage;
        public GifImageView loadingGif;
        public FrameLayout adContainer;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            wallpaperImage = (ImageView) itemView.findViewById(R.id.iv_wallpaper);
            lockImage = (ImageView) itemView.findViewById(R.id.iv_lock);
            loadingGif = (GifImageView) itemView.findViewById(R.id.gif_loading);
            adContainer = (FrameLayout) itemView.findViewById(R.id.fl_ad);
        }
    }

    public interface ScanListener {
    }

    public interface WallpaperClickListener {
        void onWallpaperClick(int position);
    }
}
