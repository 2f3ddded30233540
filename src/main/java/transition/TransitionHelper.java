/*
 * One shared helper that sets an activity window's enter, exit and reenter transitions and makes
 * the status or navigation bar colour transparent. applyTransition and applyWindowStyle only
 * delegate to the other methods.
 */
package transition;

import android.app.Activity;
import android.graphics.Color;
import android.transition.Fade;
import android.transition.Transition;
import android.view.Window;

/**
 * Window transitions and system bar colours of the app's screens.
 */
public final class TransitionHelper {
    public static final TransitionHelper INSTANCE = new TransitionHelper();
    public static final long DURATION = 300L;

    public static TransitionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The screen enters, exits and comes back with this transition.
     */
    public void setTransition(Activity activity, Transition transition) {
        Window window = activity.getWindow();
        // The same Transition object serves all three roles, so changing its settings affects each
        // of them.
        window.setEnterTransition(transition);
        window.setExitTransition(transition);
        window.setReenterTransition(transition);
    }

    public void applyTransition(Activity activity, Transition transition) {
        setTransition(activity, transition);
    }

    public void applyEnterAnimation(Activity activity) {
        // Builds a new 300 ms Fade on each call and replaces only the enter transition; exit and
        // reenter keep their values.
        activity.getWindow().setEnterTransition(new Fade().setDuration(DURATION));
    }

    public void applyExitAnimation(Activity activity) {
        activity.getWindow().setExitTransition(new Fade().setDuration(DURATION));
    }

    /**
     * The app's window look: transparent status bar.
     */
    public void applyWindowStyle(Activity activity) {
        setStatusBarTransparent(activity);
    }

    public void setStatusBarTransparent(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void setNavigationBarTransparent(Activity activity) {
        // Not called by applyWindowStyle, which only makes the status bar transparent.
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }
}
