/*
 * Shows a three-page image guide in a ViewPager. onCreate builds one ImageView per drawable id, in
 * list order. The adapter reuses those same view instances by position, setting each background
 * and adding or removing it from the pager. Each image view gets a click listener bound to this
 * activity, a page-change listener is attached, and the pager and every image view share one touch
 * listener. The two lists must stay the same length, because the adapter indexes both by the same
 * position.
 */
package com.telrino.appcollection.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import listener.GuideClickListener;
import listener.GuidePageListener;
import listener.GuideTouchListener;

import java.util.ArrayList;

import wodezmbz.ng.cn.R;

public class GuideActivity extends AppCompatActivity {
    public static final int UNSET = 0;
    public ViewPager viewPager;
    public ArrayList<Integer> imageResIds;
    public ArrayList<View> imageViews;
    public int pageIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jxw);
        imageResIds = new ArrayList<>();
        imageResIds.add(R.drawable.yqb);
        imageResIds.add(R.drawable.sjx);
        imageResIds.add(R.drawable.g93);
        imageViews = new ArrayList<>();
        // One view per drawable id, so imageViews and imageResIds line up index by index.
        for (int i = 0; i < imageResIds.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageViews.add(imageView);
            imageView.setOnClickListener(new GuideClickListener(this));
        }
        viewPager = findViewById(R.id.t9f);
        // The adapter is set only after both lists are filled, since getCount and instantiateItem
        // read them.
        viewPager.setAdapter(new PageAdapter());
        viewPager.addOnPageChangeListener(new GuidePageListener(this));
        GuideTouchListener touchListener = new GuideTouchListener(this);
        viewPager.setOnTouchListener(touchListener);
        // A page view takes the down event, so it shares the pager's listener to report where a
        // swipe begins.
        for (View imageView : imageViews) imageView.setOnTouchListener(touchListener);
    }

    public final class PageAdapter extends PagerAdapter {
        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Pager items are the page views themselves, exactly as instantiateItem returns them.
            return view == object;
        }

        @Override
        public final int getCount() {
            return imageViews.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = (ImageView) imageViews.get(position);
            // The background is set again each time a page is instantiated, from the drawable at
            // the same index.
            imageView.setBackgroundResource(imageResIds.get(position));
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached, not discarded; the same instance is added again when its
            // page comes back, which works because it has no parent after removal.
            container.removeView(imageViews.get(position));
        }

        @Override
        public final int getItemPosition(Object object) {
            // The page set is fixed, so existing items never need to move or be recreated.
            return POSITION_UNCHANGED;
        }
    }
}
