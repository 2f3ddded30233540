/*
 * Holds only the listener type for the ad config request: success hands over the parsed ZYOFF, and
 * failure hands over an int code with its cause.
 */
package loader;

import com.by.telrino.adhelper.https.entity.ZYOFF;

/**
 * The ad config request: its outcome goes to Request.ResultListener.
 */
public final class ConfigLoader {
    public static final class Request {
        public interface ResultListener {
            void onSuccess(ZYOFF zyoff);

            void onFailure(int code, Throwable e);
        }
    }
}
