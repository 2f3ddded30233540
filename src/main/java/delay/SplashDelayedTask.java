/*
 * A Runnable whose kind, set once at construction, chooses between the deferred Umeng init and
 * quitting the app.
 */
package delay;

import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.helper.UMengHelper;

/**
 * The splash page's delayed tasks, picked by kind:
 * 1 = the deferred Umeng init, 2 = leave the app after the agreement was refused.
 */
public final class SplashDelayedTask implements Runnable {

    public final int kind;

    public SplashDelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // Passes no callback, unlike DelayedRunnable kind 1, which wraps its target in a
                // MultiCallback.
                UMengHelper.init(null);
                break;
            // Every kind other than 1 lands here and exits the app, not only kind 2.
            default:
                RequestApplication.exitApp();
                break;
        }
    }
}
