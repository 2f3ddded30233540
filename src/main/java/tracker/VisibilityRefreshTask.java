package tracker;

import com.by.telrino.adhelper.https.entity.FeedbackBean;

import lorveno.util.AsyncExecutor;

/**
 * Fetches the reply to the user's latest feedback in the background, then, on the main thread,
 * keeps it, frees the lock and hands it to the page that asked.
 */
public final class VisibilityRefreshTask extends AsyncExecutor.AsyncTask2<FeedbackBean> {
    @Override
    public FeedbackBean doInBackground() {
        try {
            return fetchReply();
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * No request for feedback replies exists yet.
     */
    public static FeedbackBean fetchReply() {
        throw new UnsupportedOperationException("gap: api");
    }

    @Override
    public void onPostExecute(FeedbackBean result) {
        VisibilityTracker.cachedResult = result;
        if (VisibilityTracker.loadLock.isHeldByCurrentThread()) {
            VisibilityTracker.loadLock.unlock();
        }
        Object host = VisibilityTracker.hostRef == null ? null : VisibilityTracker.hostRef.get();
        if (result != null && host instanceof VisibilityTracker.Listener) {
            ((VisibilityTracker.Listener) host).onFeedbackLoaded(result);
        }
    }
}
