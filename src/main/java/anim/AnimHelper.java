/*
 * prepare adds three animators to the shared set, played together on the given view: alpha from 0
 * to 1 and X and Y scale from 0.8 to 1. callback must be non-null before the set runs with an
 * AnimListener attached.
 */
package anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Entry animation of a dialog body: fades and scales it in. callback locks the dialog's touches
 * while it runs.
 */
public class AnimHelper {
    public AnimCallback callback;
    public AnimatorSet animatorSet = new AnimatorSet();
    public long duration = 300L;

    public void prepare(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f));
    }

    public interface AnimCallback {
        void lock();

        void unlock();
    }
}
