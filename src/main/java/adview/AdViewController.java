/*
 * Holds an ad's view and the container it is shown in. CloseClickHandler is an inner class that
 * only keeps a reference to the controller that created it.
 */
package adview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds an ad view and the container it is shown in; its close handler clears both.
 */
public class AdViewController {
    public ViewGroup container;
    private View adView;

    public View getAdView() {
        return adView;
    }

    public void setAdView(View view) {
        adView = view;
    }

    /**
     * The close button's target (see DispatchClickListener kind 10).
     */
    public final class CloseClickHandler {
        public final AdViewController outer = AdViewController.this;
    }
}
