/*
 * Runs the reply call as a blocking call in the background, turning a non-1 code or a runtime
 * failure into null. The result step stores the value in VisibilityTracker, releases loadLock if
 * this thread holds it, and tells the weakly held host.
 */
package tracker;

import com.by.telrino.adhelper.https.entity.FeedbackBean;

import ad.report.AppConfig;
import api.ApiClient;
import api.ApiResult;
import lorveno.util.AsyncExecutor;

/**
 * Fetches the reply to the user's latest feedback in the background, then, on the main thread,
 * keeps it, frees the lock and hands it to the page that asked.
 */
public final class VisibilityRefreshTask extends AsyncExecutor.AsyncTask<FeedbackBean> {
    @Override
    public FeedbackBean doInBackground() {
        // A new reply to this user's (or this install's) feedback, or null when there is none.
        try {
            ApiResult<FeedbackBean> result = ApiClient.service().feedbackReply(AppConfig.getUid(), AppConfig.getId()).blockingFirst();
            return result.code == 1 ? result.data : null;
        } catch (RuntimeException e) {
            // No answer (server unreachable, bad body): nothing to show this time.
            return null;
        }
    }

    @Override
    public void onPostExecute(FeedbackBean result) {
        // Stored even when null, so a failed check clears an older result.
        VisibilityTracker.cachedResult = result;
        if (VisibilityTracker.loadLock.isHeldByCurrentThread()) {
            VisibilityTracker.loadLock.unlock();
        }
        Object host = VisibilityTracker.hostRef == null ? null : VisibilityTracker.hostRef.get();
        // A cleared reference, a host that is not a Listener, or a null result means nobody is
        // told.
        if (result != null && host instanceof VisibilityTracker.Listener) {
            ((VisibilityTracker.Listener) host).onFeedbackLoaded(result);
        }
    }
}
