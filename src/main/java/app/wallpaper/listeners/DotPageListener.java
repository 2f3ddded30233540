/*
 * Keeps a row of indicator dots in step with a ViewPager2. On every page selection, each child of
 * the dots layout gets the selected drawable when its index equals the position, and the normal
 * drawable otherwise.
 */
package app.wallpaper.listeners;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.telrino.wallpaper.R;

public final class DotPageListener extends ViewPager2.OnPageChangeCallback {

    public final LinearLayout dots;

    public DotPageListener(final LinearLayout dots) {
        this.dots = dots;
    }

    @Override
    public final void onPageSelected(final int position) {
        for (int i = 0; i < this.dots.getChildCount(); ++i) {
            // Every child must be an ImageView, or this cast throws.
            final ImageView imageView = (ImageView) this.dots.getChildAt(i);
            int imageResource;
            if (i == position) {
                imageResource = R.drawable.dot_selected;
            } else {
                imageResource = R.drawable.dot_normal;
            }
            imageView.setImageResource(imageResource);
        }
    }
}
