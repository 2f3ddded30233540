/*
 * Checks BaseDialog's show cycle through a minimal subclass: the content view and setup hook, the
 * dim flag, the content height, and the lock on touch and back while the entry animation runs. A
 * listener is put on the AnimHelper's animator set before show, so at the animation's end it
 * records the lock flag and tries a back press while the lock still holds. Idling the main looper
 * plays the animation through; afterwards the lock must be off, the content opaque, and back must
 * dismiss.
 */
package com.telrino.appcollection.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anim.AnimHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    /** A caller's dialog: the body is one text view. */
    static class TextDialog extends BaseDialog<TextDialog> {
        /**
         * Set only by setupContent, so the test can tell that show reached the subclass hook.
         */
        boolean setUp;
        /**
         * Both flags are written from the test's end-of-animation listener, recording the lock and
         * whether a back press at that moment left the dialog open.
         */
        boolean lockedWhileRunning;
        boolean showingAfterBackWhileRunning;

        TextDialog(Activity activity) {
            super(activity);
        }

        @Override
        public View createContentView() {
            // context is the field TextDialog inherits from BaseDialog.
            return new TextView(context);
        }

        @Override
        public void setupContent() {
            setUp = true;
        }
    }

    @Test
    public void dimmedDialogLocksTouchAndBackWhileItsEntryAnimationRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextDialog dialog = new TextDialog(activity);
        // A fresh AnimHelper is installed before show so that the listener below sits on the
        // animator set the dialog then runs.
        dialog.animHelper = new AnimHelper();
        // Added before the dialog's own listener, so it sees the last frame before the unlock.
        dialog.animHelper.animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.lockedWhileRunning = dialog.touchLocked;
                // While touchLocked holds, this back press must be ignored; the next line records
                // that the dialog is still showing.
                dialog.onBackPressed();
                dialog.showingAfterBackWhileRunning = dialog.isShowing();
            }
        });
        dialog.show();
        // Idling runs the entry animation to its end, firing the test's listener and then the
        // dialog's own one, which releases the lock.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.setUp);
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // The content height is the screen height minus the framework's status_bar_height dimen:
        // an 800 px screen with a 50 px bar gives 750.
        assertEquals(dialog.displayMetrics.heightPixels - statusBar, (int) dialog.contentHeight);
        assertSame(dialog.contentLayout, dialog.contentView.getParent());

        assertTrue(dialog.lockedWhileRunning);
        assertTrue(dialog.showingAfterBackWhileRunning);
        assertFalse(dialog.touchLocked);
        // Alpha 1 with no tolerance: the content ends fully opaque once the animation is over.
        assertEquals(1f, dialog.contentLayout.getAlpha(), 0f);
        // With the lock released, the same back press now dismisses the dialog.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }
}
