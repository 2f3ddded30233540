package tasks;

import com.by.telrino.adhelper.helper.GetKCache;
import com.by.telrino.adhelper.helper.KeyFetchCallback;
import com.by.telrino.adhelper.https.entity.GetK;

/**
 * Delivers a GetK key to a GetKCache.FetchCallback. Kind 2: (callback, key). Kind 3:
 * (KeyFetchCallback, callback), the key being the one just cached.
 */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ToastRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((GetKCache.FetchCallback) first).onSuccess((GetK) second);
        } else if (kind == 3) {
            ((GetKCache.FetchCallback) second).onSuccess(((KeyFetchCallback) first).cache.key);
        }
    }
}
