/*
 * Resets pages at or past position ±1; between those, shifts each page half a width against the
 * swipe and fades its alpha down toward 0.5.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Main pager page transition: the page leaving moves at half speed and fades.
 */
public final class PageTransformer implements ViewPager.PageTransformer {
    public final float screenWidth;

    public PageTransformer(float screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            return;
        }
        // Before layout getWidth is 0, so the given screen width is used; e.g. position 0.5 at
        // 1080 px gives translationX -270 and alpha 0.75.
        float width = page.getWidth() > 0 ? page.getWidth() : screenWidth;
        page.setTranslationX(-position * width / 2f);
        page.setAlpha(1f - Math.abs(position) / 2f);
    }
}
