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

import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.telrino.wallpaper.R;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.activity.VideoSetClickListener;
import com.telrino.wallpaper.ui.activity.WallpaperActivity;

import app.dialog.UnlockDialog;

import java.util.ArrayList;
import java.util.List;

import n1.h_2;

import pl.droidsonroids.gif.GifImageView;

import w1.e_2;

/**
 * A pager with one page per wallpaper. Each page holds the image and a centred lock icon.
 */
public final class WallpaperPagerAdapter extends x0.a_2 {
    public final Context context;
    public List<WallPaper> wallPapers;
    public ImageView gifView;
    public ImageView[] images;
    public int loadedCount = 0;
    public GifImageView loadingGif;
    public LockClickListener listener;
    public final Bitmap[] bitmaps;
    public WallPaper currentWallPaper;

    public WallpaperPagerAdapter(Context context, ArrayList<WallPaper> setCircleList, Bitmap[] bitmaps) {
        this.context = context;
        this.wallPapers = setCircleList;
        // The context must be an Activity. loadingGif is null if the layout has no iv_gif, which
        // is why it is null-checked later.
        loadingGif = (GifImageView) (((Activity) context).findViewById(R.id.iv_gif));
        // Sized once from the list, so the list must not grow afterwards or images[position] goes
        // out of range.
        images = new ImageView[setCircleList.size()];
        this.bitmaps = bitmaps;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.w_icon_lock);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int c() {
        return wallPapers.size();
    }

    @Override
    public Object e(ViewGroup container, final int position) {
        // Overwritten on every page build, so it tracks the last page created, not the one on
        // screen. gifView behaves the same way.
        currentWallPaper = wallPapers.get(position);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setGravity(RelativeLayout.CENTER_IN_PARENT);

        gifView = new ImageView(context);
        //关闭硬件加速
        gifView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        images[position] = new ImageView(context);
        Resources resources = ((Activity) context).getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The lock icon is a third of the screen each way. For example, 1080x2340 gives 360x780.
        imageParams.height = dm.heightPixels / 3;
        imageParams.width = dm.widthPixels / 3;
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        l_2 request = com.bumptech.glide.b_2.d(context);
        w1.a_2 builder1;
        // The icon is loaded as a Bitmap so the listener can keep it in bitmaps.
        builder1 = new k_2<>(request.a, request, Bitmap.class, request.b).s(l_2.k).y(currentWallPaper.getIcon());
        ((k_2) ((k_2) ((k_2) builder1.p(n1.k_2.c, new h_2())).d(g1.l_2.a)).m(false)).x(new ImageLoadListener(position)).v(gifView);
        com.bumptech.glide.b_2.d(context)
                .k(R.drawable.w_icon_lock)
                .v(images[position]);
        if (currentWallPaper.getLock()) {
            com.bumptech.glide.b_2.d(context).k(R.drawable.w_icon_lock).v(images[position]);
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
                // The listener must be a WallpaperActivity.AdapterListener and set before any
                // click. The dialog opens only if the activity allows setting wallpaper.
                if (activityListener.activity.canSetWallpaper) {
                    new UnlockDialog(activityListener.activity, "video_set_wallpaper", "set_wallpaper",
                            new VideoSetClickListener(activityListener, position)).show();
                }
            }
        });
        container.addView(relativeLayout);
        return relativeLayout;
    }

    @Override
    public boolean f(View paramView, Object paramObject) {
        // This matches because e returns the same layout it added to the container.
        return (paramView == paramObject);
    }

    public final class ImageLoadListener implements e_2<Bitmap> {
        public int position;

        public ImageLoadListener(int position) {
            this.position = position;
        }

        @Override
        public final void b() {
        }

        @Override
        public final boolean a(Object o) {
            Bitmap resource = (Bitmap) o;
            // The shared loading gif hides after two loads, or after one if there is only one
            // wallpaper. The counter is never reset.
            loadedCount++;
            if (loadedCount >= Math.min(wallPapers.size(), 2)) {
                if (null != loadingGif) {
                    loadingGif.setVisibility(View.GONE);
                }
            }
            // The array is indexed by page, so it must be at least as long as the wallpaper list.
            bitmaps[position] = resource;
            return false;
        }
    }

    public interface LockClickListener {
    }
}
