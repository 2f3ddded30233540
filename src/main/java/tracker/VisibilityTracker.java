/*
 * Static state shared with VisibilityRefreshTask, which writes cachedResult and releases loadLock
 * when its result arrives.
 */
package tracker;

import com.by.telrino.adhelper.https.entity.FeedbackBean;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * State of the feedback-reply check made when the settings page becomes visible: the page to
 * tell (weakly held unless it is a lambda or anonymous class), the last result, and the lock that
 * keeps one check running at a time.
 */
public final class VisibilityTracker {
    public static Object strongHost;
    public static WeakReference<Object> hostRef;
    public static Object cachedResult;
    /**
     * Reentrant: the holding thread may take it again, and must release each hold before another
     * thread can get it.
     */
    public static final ReentrantLock loadLock = new ReentrantLock();

    public interface Listener {
        void onFeedbackLoaded(FeedbackBean feedbackBean);
    }
}
