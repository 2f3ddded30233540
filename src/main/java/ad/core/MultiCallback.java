/*
 * Which cast is applied to target depends on kind. Whoever creates this object must therefore pair
 * kind 0 with an AdCallback and kind 6 with an Activity. onGetOaid casts to AdCallback whatever
 * the kind.
 */
package ad.core;

import android.app.Activity;
import android.content.Intent;

import com.by.telrino.adhelper.application.RequestApplication;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import callback.AdCallback;

/**
 * Kind 0 wraps an AdCallback as the Umeng OAID listener: the OAID arriving ends the Umeng init.
 * Kind 6 wraps the splash activity as the open-ad done callback: it opens the app's main
 * activity and closes the splash, after the application's second-stage set-up.
 */
public final class MultiCallback implements AdHelper.DoneCallback, OnGetOaidListener {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGetOaid(String oaid) {
        ((AdCallback) target).onCallback();
    }

    @Override
    public void onDone() {
        switch (kind) {
            case 0:
                ((AdCallback) target).onCallback();
                break;
            // Every kind other than 0 takes this activity path, not only 6.
            default: {
                Activity activity = (Activity) target;
                // A splash that is already finishing opens nothing, so the done signal cannot
                // start the main activity a second time from an activity that is going away.
                if (activity.isFinishing()) {
                    return;
                }
                // The application must be a RequestApplication, or this cast throws.
                RequestApplication app = (RequestApplication) activity.getApplication();
                // delayInit returns before startActivity is called, so its set-up is already done
                // when the main activity is launched.
                app.delayInit();
                Class<?> main = app.getMainActivityClass();
                activity.startActivity(new Intent(activity, main));
                activity.finish();
                break;
            }
        }
    }
}
