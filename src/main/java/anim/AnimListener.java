/*
 * Brackets an animation with the helper's callback: it locks on start and unlocks on both end and
 * cancel, so a cancelled animation does not leave touches locked. helper.callback must be non-null
 * whenever any of these fire.
 */
package anim;

import android.animation.Animator;

/**
 * Locks through the helper's callback while the animation runs.
 */
public final class AnimListener implements Animator.AnimatorListener {
    public final AnimHelper helper;

    public AnimListener(AnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        helper.callback.lock();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.callback.unlock();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        helper.callback.unlock();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
