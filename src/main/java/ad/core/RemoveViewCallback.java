/*
 * Ends the open-ad overlay: it removes the added layout from the activity's content root, then
 * passes completion on to the wrapped callback, if there is one. The removal comes first, so the
 * next step sees the content without the overlay.
 */
package ad.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class RemoveViewCallback implements AdHelper.DoneCallback {
    public final Activity activity;
    public final FrameLayout container;
    public final AdHelper.DoneCallback callback;

    public RemoveViewCallback(Activity activity, FrameLayout container, AdHelper.DoneCallback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        Activity hostActivity = activity;
        FrameLayout adLayout = container;
        AdHelper.DoneCallback next = callback;
        ViewGroup rootView = hostActivity.findViewById(android.R.id.content);
        rootView.removeView(adLayout);
        if (next != null) {
            next.onDone();
        }
    }
}
