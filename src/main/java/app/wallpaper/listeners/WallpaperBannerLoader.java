/*
 * Builds the fragment's image banner when a wallpaper list arrives. Icons ending in .jpg go into a
 * local URL list and into the fragment's bannerList, and a ViewPager2 adapter shows them as
 * center-cropped images. A row of dots follows the current page through DotPageListener. The pager
 * and the dots are wrapped in a 600 px frame that is added to zyBanner. A UiTaskRunnable is then
 * posted on the fragment's handler for three seconds later.
 */
package app.wallpaper.listeners;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.UiTaskRunnable;

import click.ListItemClickListener;

import com.bumptech.glide.Glide;
import com.telrino.wallpaper.R;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.entity.getWallpaper;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;

import java.util.ArrayList;
import java.util.List;

import loader.WallpaperLoadCallback;

public final class WallpaperBannerLoader
        implements WallpaperLoadCallback {

    public WallpaperBannerLoader(final WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWallpapersLoaded(final List<getWallpaper.DataBean> list) {
        // A null or empty list returns before anything is cleared, so the existing banner and
        // bannerList stay as they were.
        if ((list == null) || (list.isEmpty())) {
            return;
        }
        final List<String> icons = new ArrayList<>();
        // bannerList is cleared on every non-empty result but refilled only with .jpg icons. A
        // list with none of them leaves it empty, while an empty pager and frame are still built.
        this.fragment.bannerList.clear();
        for (final getWallpaper.DataBean bean : list) {
            final WallPaper wallPaper = new WallPaper();
            wallPaper.setIcon(bean.getIcon());
            // Only a lower-case .jpg suffix passes, so null icons and names such as .png or .JPG
            // are skipped. Positions in icons therefore match bannerList, not the input list.
            if ((wallPaper.getIcon() != null) && (wallPaper.getIcon().endsWith(".jpg"))) {
                icons.add(bean.getIcon());
                this.fragment.bannerList.add(wallPaper);
            }
        }
        // The container spans the full width and is 600 px tall.
        final FrameLayout bannerContainer = new FrameLayout(this.fragment.getContext());
        bannerContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        this.fragment.viewPager.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter reads the captured icons list, so its item count is fixed by this call's
        // filtering.
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return icons.size();
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                Glide.with(fragment.getContext()).load(icons.get(position)).into((ImageView) holder.itemView);
                // A new listener is set on every bind, replacing the one left from a recycled
                // view's previous position.
                holder.itemView.setOnClickListener(new ListItemClickListener(WallpaperBannerLoader.this, icons, position, 1));
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                final ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new WallpaperHolder(imageView);
            }
        };
        this.fragment.viewPager.setAdapter(adapter);
        final LinearLayout dots = new LinearLayout(this.fragment.getContext());
        dots.setOrientation(LinearLayout.HORIZONTAL);
        dots.setGravity(Gravity.CENTER);
        final FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dots sit 30 px above the banner's bottom edge.
        dotsParams.gravity = Gravity.BOTTOM;
        dotsParams.bottomMargin = 30;
        dots.setLayoutParams(dotsParams);
        // Adds one 20 x 20 px dot with 12 px side margins per icon. Only dot 0 starts selected,
        // before DotPageListener receives any selection.
        for (int i = 0; i < icons.size(); ++i) {
            final ImageView dot = new ImageView(this.fragment.getContext());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(12, 0, 12, 0);
            dot.setLayoutParams(params);
            int resId;
            if (i == 0) {
                resId = R.drawable.dot_selected;
            } else {
                resId = R.drawable.dot_normal;
            }
            dot.setImageResource(resId);
            dots.addView(dot);
        }
        this.fragment.viewPager.registerOnPageChangeCallback(new DotPageListener(dots));
        // The pager goes in first and the dots second, so the FrameLayout draws the dots over the
        // bottom of the images.
        bannerContainer.addView(this.fragment.viewPager);
        bannerContainer.addView(dots);
        this.fragment.binding.zyBanner.addView(bannerContainer);
        // The runnable is both posted and stored in pendingRunnable, which gives the fragment a
        // handle to it. It fires 3000 ms after the frame is attached.
        this.fragment.handler.postDelayed(this.fragment.pendingRunnable = new UiTaskRunnable(9, this, icons), 3000L);
    }

    @Override
    public void onFailure(final String message) {
    }

    /**
     * Fragment that supplies the pager, banner list, binding, handler and context for every step
     * above.
     */
    public final WallpaperFragment fragment;
}
