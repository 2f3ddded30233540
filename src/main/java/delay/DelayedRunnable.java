/*
 * The job runs on whichever thread calls run. kind is fixed at construction and picks which cast
 * is applied to target, so a target of the wrong type for its kind fails with ClassCastException
 * only when run. Kinds other than 1, 2 and 6 do nothing.
 */
package delay;

import com.by.telrino.adhelper.activity.ZySplashActivity;
import com.by.telrino.adhelper.helper.OaidListenerHolder;
import com.by.telrino.adhelper.helper.UMengHelper;
import com.by.telrino.adhelper.helper.UMengOaidHandler;
import com.umeng.commonsdk.UMConfigure;

import ad.core.AdHelper;
import ad.core.MultiCallback;

/**
 * One Runnable for several delayed or main-thread jobs, chosen by kind; the type of target
 * depends on kind.
 * 1: the delayed Umeng init; target is the AdCallback told when the OAID arrives.
 * 2: the splash waited long enough; target is the splash activity, which goes on.
 * 6: the ZMD init has ended; target is the OAID request, which now asks Umeng for the OAID.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // Wraps the target in a MultiCallback with mode 0, so the callback reaches Umeng
                // init without being cast here.
                UMengHelper.init(new MultiCallback(0, target));
                break;
            case 2:
                ((ZySplashActivity) target).navigateNext();
                break;
            case 6:
                // Uses the application context from AdHelper rather than anything from target;
                // target only supplies the holder for the OAID answer.
                UMConfigure.getOaid(AdHelper.getAppContext(), new UMengOaidHandler((OaidListenerHolder) target));
                break;
            default:
                break;
        }
    }
}
