/*
 * Extends ViewPager without adding or changing any behaviour. The two constructors cover creation
 * in code and inflation from XML.
 */
package com.telrino.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The full-screen wallpaper pager of activity_wallpaper.
 */
public class FlexibleScrollViewPager extends ViewPager {
    public FlexibleScrollViewPager(Context context) {
        super(context);
    }

    /**
     * The constructor layout inflation uses, passing the XML attributes through.
     */
    public FlexibleScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
