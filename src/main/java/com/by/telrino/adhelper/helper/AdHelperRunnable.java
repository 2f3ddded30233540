/*
 * Runs one of two deferred actions, chosen by type, and carries their arguments in five untyped
 * fields that run() casts differently for each case. Type 0 handles a Huawei splash ad timeout for
 * CoopenAdManager. A one-element int array shared with whoever built the runnable guards that
 * case, so it acts only while state[0] is 0. Any other type detaches the layout, window-focus and
 * scroll listeners from a view and clears the hierarchy-change listeners on a list of groups.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.by.telrino.adhelper.application.RequestApplication;

import ad.core.AdConfig;
import lorveno.util.CoreUtil;
import lorveno.util.LayoutListener;

import java.util.List;

public final class AdHelperRunnable implements Runnable {

    public final int type;
    /**
     * The meaning of each slot depends on type. For 0 they are the manager, state array, activity,
     * container and config. Otherwise they are the view, layout listener, focus listener, scroll
     * listener and a list of ViewGroups.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public AdHelperRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // 华为开屏广告超时
                CoopenAdManager helper = (CoopenAdManager) this.first;
                int[] state = (int[]) this.second;
                Activity activity = (Activity) this.third;
                ViewGroup container = (ViewGroup) this.fourth;
                AdConfig adSlot = (AdConfig) this.fifth;
                // Setting state[0] to 1 before acting marks the timeout as handled for every
                // holder of the array. For example, two runs on state {0} act once and leave {1}.
                if (state[0] == 0) {
                    state[0] = 1;
                    CoreUtil.logInfo("AD_CoopenHelper", "HW onAdTimeout ");
                    // Releases the manager's Huawei splash ad, then reports the timeout as a
                    // rejection with code -10001.
                    RequestApplication.release(activity, helper.hwSplashAd);
                    helper.onAdRejected(activity, container, adSlot, -10001, "hw onAdFailedToLoad");
                }
                return;
            }
            default: {
                // 移除视图上注册的各类监听
                View view = (View) this.first;
                LayoutListener layoutListener = (LayoutListener) this.second;
                ViewTreeObserver.OnWindowFocusChangeListener focusListener = (ViewTreeObserver.OnWindowFocusChangeListener) this.third;
                ViewTreeObserver.OnScrollChangedListener scrollListener = (ViewTreeObserver.OnScrollChangedListener) this.fourth;
                List groups = (List) this.fifth;
                try {
                    // If the newer remove call throws an Exception, the older deprecated method is
                    // tried with the same listener.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                } catch (Exception e) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                }
                view.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
                // The scroll listener and the group list are optional and are skipped when null.
                // The focus listener is passed on in every case.
                if (scrollListener != null) {
                    view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                }
                if (groups != null) {
                    // The raw list is cast to ViewGroup elements, and each group's
                    // hierarchy-change listener is cleared by setting it to null.
                    for (ViewGroup group : (List<ViewGroup>) groups) {
                        group.setOnHierarchyChangeListener(null);
                    }
                }
                return;
            }
        }
    }
}
