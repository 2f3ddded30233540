/*
 * Shows a swipeable run of full-screen guide images whose drawable ids, optional skip/next/enter
 * icons and callback id come in the launching Intent. The callback itself is not in the Intent: a
 * caller puts it into the static pendingCallbacks map under an id, and onCreate removes it, so
 * each id is taken once. The pager adapter builds a page for each id, and the pager and every page
 * share one swipe listener. Back handling, also used when there is nothing to show, stores that
 * the guide should not show again, runs the callback and clears guideShowing.
 */
package com.by.telrino.adhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.by.telrino.adhelper.R;

import lorveno.util.PrefsStore;
import lorveno.util.WindowInsetsHelper;

import app.callback.ActionClickListener;
import app.callback.GuideNavClickListener;
import app.callback.GuidePageListener;
import app.callback.GuideSwipeListener;
import app.callback.PositionClickListener;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 引导页 Activity。
 */
public class ZyGuideActivity extends AppCompatActivity {

    /** finish 回调接口。 */
    public interface GuideFinishCallback {
        /**
         * Receives the guide activity as context when the guide ends through onBackPressed.
         */
        void onFinished(Context context);
    }

    private static final String EXTRA_SPLASH_RES_IDS = "splash_res_ids";
    private static final String EXTRA_SKIP_RES_ID = "skip_res_id";
    private static final String EXTRA_NEXT_RES_ID = "next_res_id";
    private static final String EXTRA_ENTER_RES_ID = "enter_res_id";
    private static final String EXTRA_CALLBACK_ID = "callback_id";

    /**
     * Preference key set to false once the guide finishes; this class only writes it.
     */
    private static final String SP_SHOW_GUIDE = "sp_show_guide";

    /** 引导页是否正在展示。 */
    public static final AtomicBoolean guideShowing = new AtomicBoolean(false);

    /** 回调注册表，key = callbackId。 */
    public static ConcurrentHashMap<String, GuideFinishCallback> pendingCallbacks = new ConcurrentHashMap<>();

    public int[] splashResIds;
    public ViewPager viewPager;
    public ArrayList<ImageView> pageViews;
    public ImageView skipView;
    public ImageView nextView;
    public ImageView enterView;
    /**
     * Each of these ids is -1 when the Intent lacks it, which fails the > 0 check in onCreate and
     * keeps the layout's placeholder image.
     */
    public int skipResId;
    public int nextResId;
    public int enterResId;
    /**
     * Null when no callback id was passed or nothing was registered under it.
     */
    public GuideFinishCallback finishCallback;
    /** 防止 onBackPressed 重复触发。 */
    public boolean backHandled = false;
    /**
     * Shared by the pager and its pages: a page takes the down event, so through it the listener
     * sees where a swipe begins.
     */
    public final GuideSwipeListener swipeListener = new GuideSwipeListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsHelper.setupImmersiveWindow(this);
        setContentView(R.layout.zy_activity_guide);

        // 从 Intent 读取参数
        Intent intent = getIntent();
        if (intent != null) {
            splashResIds = intent.getIntArrayExtra(EXTRA_SPLASH_RES_IDS);
            skipResId = intent.getIntExtra(EXTRA_SKIP_RES_ID, -1);
            nextResId = intent.getIntExtra(EXTRA_NEXT_RES_ID, -1);
            enterResId = intent.getIntExtra(EXTRA_ENTER_RES_ID, -1);
            String callbackId = intent.getStringExtra(EXTRA_CALLBACK_ID);
            if (callbackId != null) {
                // The entry is removed rather than read, so it leaves the static map once taken,
                // and a second activity with the same id gets null.
                finishCallback = pendingCallbacks.remove(callbackId);
            }
        }

        // With no images nothing is built: back handling finishes the activity at once, still
        // writing the preference and running the callback, and the views stay null for onDestroy
        // to check.
        if (splashResIds == null || splashResIds.length == 0) {
            onBackPressed();
            return;
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        skipView = (ImageView) findViewById(R.id.skip);
        nextView = (ImageView) findViewById(R.id.next);
        enterView = (ImageView) findViewById(R.id.enter);

        // skip 图标：设置了真实 drawable 才替换占位图
        boolean hasSkipIcon = false;
        if (skipResId > 0) {
            // getDrawable throws for an id that does not resolve; the catch leaves the flag false,
            // so the placeholder stays.
            try {
                hasSkipIcon = getDrawable(skipResId) != null;
            } catch (Exception ignored) {
            }
        }
        if (hasSkipIcon) skipView.setImageResource(skipResId);

        // next 图标：设置了真实 drawable 才替换占位图
        boolean hasNextIcon = false;
        if (nextResId > 0) {
            try {
                hasNextIcon = getDrawable(nextResId) != null;
            } catch (Exception ignored) {
            }
        }
        if (hasNextIcon) nextView.setImageResource(nextResId);

        // enter 图标：设置了真实 drawable 才替换占位图
        boolean hasEnterIcon = false;
        if (enterResId > 0) {
            try {
                hasEnterIcon = getDrawable(enterResId) != null;
            } catch (Exception ignored) {
            }
        }
        if (hasEnterIcon) enterView.setImageResource(enterResId);

        // Builds one ImageView per id, decoded at creation, and onDestroy clears their drawables;
        // the pager's pages come from the adapter, but this list's size sets the offscreen limit
        // below.
        pageViews = new ArrayList<>(splashResIds.length);
        for (int resId : splashResIds) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(resId);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setDrawingCacheEnabled(false);
            pageViews.add(imageView);
        }

        GuidePagerAdapter adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
        // Keeps every page but the current one alive offscreen, e.g. 4 images give a limit of 3;
        // with 1 image the value 0 is below ViewPager's minimum of 1, which it uses instead.
        viewPager.setOffscreenPageLimit(pageViews.size() - 1);
        viewPager.addOnPageChangeListener(new GuidePageListener(this));
        enterView.setOnClickListener(new GuideNavClickListener(this, 0));
        skipView.setOnClickListener(new ActionClickListener(4, this));
        nextView.setOnClickListener(new GuideNavClickListener(this, 1));
        viewPager.setOnTouchListener(swipeListener);
    }

    /**
     * 返回键处理：设置标记 → 持久化 → 触发回调 → 关闭 Activity。
     */
    @Override
    public final void onBackPressed() {
        // A second call, e.g. back pressed twice before the activity closes, returns here without
        // writing or firing the callback again.
        if (backHandled) return;
        backHandled = true;

        // 持久化，下次不显示引导页
        PrefsStore.SingletonHolder.DEFAULT_INSTANCE.putBoolean(SP_SHOW_GUIDE, false);

        if (finishCallback != null) {
            // Runs before super.onBackPressed finishes the activity, so the callback gets a
            // context that is still live.
            finishCallback.onFinished(this);
        }
        guideShowing.set(false);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // super runs first, and then the adapter, listeners and page drawables are dropped; each
        // field is null-checked because the empty-image path returns from onCreate before
        // assigning them.
        super.onDestroy();
        /* 显式清理 ViewPager 与页面图片引用。 */
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager.setOnTouchListener(null);
        }
        if (pageViews != null) {
            for (ImageView iv : pageViews) {
                if (iv != null) {
                    iv.setImageDrawable(null);
                }
            }
            pageViews.clear();
            pageViews = null;
        }
    }

    // ========== GuidePagerAdapter ==========

    public final class GuidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        /** The guide page this adapter serves. */
        public final ZyGuideActivity outer = ZyGuideActivity.this;

        @Override
        public final int getCount() {
            // Counts the ids rather than pageViews, so the count stays valid after onDestroy nulls
            // the list.
            return splashResIds == null ? 0 : splashResIds.length;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Each call builds a fresh ImageView that fills the page.
            ImageView iv = new ImageView(container.getContext());
            // position lies in 0..getCount()-1, so splashResIds is non-null here.
            iv.setImageResource(splashResIds[position]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The listener gets the page index and this adapter, so a tap can be tied to its page.
            iv.setOnClickListener(new PositionClickListener(position, 0, this));
            iv.setOnTouchListener(swipeListener);
            return iv;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
