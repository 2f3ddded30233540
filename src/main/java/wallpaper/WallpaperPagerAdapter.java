/*
 * ViewPager adapter that shows one wallpaper per page. Each page is a RelativeLayout holding a
 * full-size image loaded through Glide as a Bitmap and a lock icon centered at one third of the
 * screen size, shown only for locked wallpapers. ImageLoadListener counts finished loads and hides
 * the screen loading GIF after two loads, or after all of them if there are fewer pages. It also
 * stores each bitmap in the caller's array at the page index. Tapping a page opens an UnlockDialog
 * when the host activity allows setting wallpapers. The context must be an Activity and the
 * bitmaps array at least as long as the list.
 */
package wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.telrino.wallpaper.R;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.activity.VideoSetClickListener;
import com.telrino.wallpaper.ui.activity.WallpaperActivity;

import app.dialog.UnlockDialog;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import com.bumptech.glide.request.RequestListener;

public final class WallpaperPagerAdapter extends PagerAdapter {
    public final Context context;
    public List<WallPaper> wallPapers;
    /**
     * Replaced on every instantiateItem, so it refers to the most recently built page.
     */
    public ImageView gifView;
    /**
     * Sized from the list at construction; the list must not grow afterwards or the index in
     * instantiateItem overflows.
     */
    public ImageView[] images;
    public int loadedCount = 0;
    public GifImageView loadingGif;
    /**
     * Must be a WallpaperActivity.AdapterListener set before the first tap, since the click
     * handler casts it and reads its activity.
     */
    public LockClickListener listener;
    public final Bitmap[] bitmaps;
    /**
     * The last page built, which because of ViewPager's preloading of neighboring pages need not
     * be the one on screen.
     */
    public WallPaper currentWallPaper;

    public WallpaperPagerAdapter(Context context, ArrayList<WallPaper> wallPapers, Bitmap[] bitmaps) {
        this.context = context;
        this.wallPapers = wallPapers;
        loadingGif = (GifImageView) (((Activity) context).findViewById(R.id.iv_gif));
        images = new ImageView[wallPapers.size()];
        this.bitmaps = bitmaps;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.w_icon_lock);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the layout returned by instantiateItem; the images and bitmaps entries for the
        // page stay.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return wallPapers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // ViewPager calls this for neighboring pages as well, so this field moves ahead of the
        // visible page.
        currentWallPaper = wallPapers.get(position);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setGravity(RelativeLayout.CENTER_IN_PARENT);

        gifView = new ImageView(context);
        //关闭硬件加速
        gifView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        images[position] = new ImageView(context);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both are one third of the screen: a 1080x1920 display gives a lock icon 360 wide and 640
        // tall.
        imageParams.height = dm.heightPixels / 3;
        imageParams.width = dm.widthPixels / 3;
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Loaded as a Bitmap so ImageLoadListener can store it in bitmaps at this page's index.
        Glide.with(context).asBitmap().load(currentWallPaper.getIcon())
                .fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).listener(new ImageLoadListener(position)).into(gifView);
        Glide.with(context)
                .load(R.drawable.w_icon_lock)
                .into(images[position]);
        // The lock icon is shown only for locked wallpapers; otherwise it is hidden.
        if (currentWallPaper.getLock()) {
            Glide.with(context).load(R.drawable.w_icon_lock).into(images[position]);
            images[position].setVisibility(View.VISIBLE);
        } else {
            images[position].setVisibility(View.GONE);
        }
        relativeLayout.addView(gifView, params);
        relativeLayout.addView(images[position], imageParams);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperActivity.AdapterListener activityListener = (WallpaperActivity.AdapterListener) listener;
                // Taps do nothing until the activity's canSetWallpaper is true.
                if (activityListener.activity.canSetWallpaper) {
                    // position is the final parameter captured by the handler, so the dialog
                    // always refers to this page.
                    new UnlockDialog(activityListener.activity, "video_set_wallpaper", "set_wallpaper",
                            new VideoSetClickListener(activityListener, position)).show();
                }
            }
        });
        container.addView(relativeLayout);
        // The layout itself is the page key, which is what isViewFromObject compares against and
        // what destroyItem removes.
        return relativeLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the same layout it added to the container.
        return (view == object);
    }

    public final class ImageLoadListener implements RequestListener<Bitmap> {
        /**
         * Index into bitmaps where the loaded image is stored.
         */
        public int position;

        public ImageLoadListener(int position) {
            this.position = position;
        }

        @Override
        public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // Failures are not counted, so the loading GIF stays until enough loads succeed.
            return false;
        }

        @Override
        public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            loadedCount++;
            // The threshold is the smaller of the list size and 2: one wallpaper hides the GIF
            // after one load, five after two. Pages rebuilt later also add to the count.
            if (loadedCount >= Math.min(wallPapers.size(), 2)) {
                if (null != loadingGif) {
                    loadingGif.setVisibility(View.GONE);
                }
            }
            // The caller's array must be at least as long as the list, or this store throws.
            bitmaps[position] = resource;
            return false;
        }
    }

    public interface LockClickListener {
    }
}
