/*
 * Base for full-width dialogs with no title, a transparent window and a dimmed background. A
 * subclass supplies the content through createContentView. onCreate wraps that view in a centred
 * vertical container sized to the screen minus the status bar, and the subclass fills it in
 * setupContent once the window is attached. If a subclass has set animHelper, the entry animation
 * runs on attach and locks touches and back presses while it plays. Lifecycle steps are logged
 * under the subclass's simple name.
 */
package com.telrino.appcollection.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import anim.AnimHelper;
import anim.AnimListener;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    public Context context;
    public String tag;
    /**
     * Pixel height of the dialog area (screen height minus the status bar), set in onCreate.
     */
    public float contentHeight;
    public AnimHelper animHelper;

    public DisplayMetrics displayMetrics;
    public LinearLayout rootLayout;
    public LinearLayout contentLayout;
    public View contentView;

    /**
     * While true, every touch is swallowed and back is ignored; the animation callback sets and
     * clears it.
     */
    public boolean touchLocked;

    public BaseDialog(Context context) {
        super(context);
        new Handler(Looper.getMainLooper());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.context = context;
        tag = this.getClass().getSimpleName();
        setCanceledOnTouchOutside(true);
        Log.d(tag, "constructor");
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event as handled, so nothing in the dialog sees it while
        // locked.
        if (!touchLocked) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    @Override
    public final void show() {
        Log.d(tag, "show");
        super.show();
    }

    @Override
    public final void dismiss() {
        Log.d(tag, "dismiss");
        super.dismiss();
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    @Override
    public final void onBackPressed() {
        if (!touchLocked) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        displayMetrics = context.getResources().getDisplayMetrics();
        int windowHeight = displayMetrics.heightPixels;
        int statusBarHeight = getStatusBarHeight(context);
        // On the matched 4.4.4 build the bar height counts twice. Example: a 1920 px screen with a
        // 72 px bar gives 1848, or 1776 on that build.
        @SuppressWarnings({"ConstantConditions", "StringEquality"})
        boolean isFlymeOs4 = "4.4.4".equals(Build.VERSION.RELEASE) && (TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? Build.DISPLAY.contains("Flyme OS 4") : Build.VERSION.INCREMENTAL.contains("Flyme_OS_4"));
        //Flyme的手机状态栏高度为2倍
        contentHeight = windowHeight - (isFlymeOs4 ? statusBarHeight * 2 : statusBarHeight);
        rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentView = createContentView();
        contentLayout.addView(contentView);
        rootLayout.addView(contentLayout);
        // The window content is screen width by contentHeight, so the content container, made
        // wrap-height on attach, sits centred vertically within it.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(displayMetrics.widthPixels, (int) contentHeight);
        setContentView(rootLayout, lp);
        // Clickable content handles the clicks on it itself, so they are not passed on to the
        // surrounding root.
        contentView.setClickable(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d(tag, "onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d(tag, "onStop");
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Platform dimension lookup; the result stays 0 when the resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(tag, "onAttachedToWindow");
        // Runs after onCreate has built the views, so contentView already exists when subclasses
        // fill it here.
        setupContent();
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (animHelper != null) {
            animHelper.callback = new AnimHelper.AnimCallback() {
                public void unlock() {
                    touchLocked = false;
                }

                public void lock() {
                    touchLocked = true;
                }
            };
            // Clears any transform left by an earlier show before the animation prepares its start
            // state.
            resetContent(contentLayout);
            animHelper.prepare(contentLayout);
            animHelper.animatorSet.setDuration(animHelper.duration);
            if (animHelper.callback != null) {
                // AnimListener receives the helper, whose callback toggles touchLocked.
                animHelper.animatorSet.addListener(new AnimListener(animHelper));
            }
            animHelper.animatorSet.start();
        } else {
            resetContent(contentLayout);
        }
    }

    // 重置动画状态
    private static void resetContent(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
        view.setRotationY(0);
        view.setRotationX(0);
    }

    /**
     * Called once per onCreate. The returned view is added to the content container, so it must
     * not already have a parent.
     */
    public abstract View createContentView();

    /**
     * 在这里玩操作对话框正文的魔法
     */
    public abstract void setupContent();

    /**
     * Logs only, pairing with the attach log under the same tag.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(tag, "onDetachedFromWindow");
    }
}
