/*
 * Adapts config results to one CallbackAdapter: success, failure and onError2 all end in a single
 * onCallback, ignoring the config, code and error.
 */
package network;

import com.by.telrino.adhelper.https.entity.ZYOFF;

import callback.CallbackAdapter;
import data.AdConfigCallback;
import loader.ConfigLoader;

/**
 * The splash's config request: whether the config came or not, the splash goes on.
 */
public final class ConfigCallback extends AdConfigCallback implements ConfigLoader.Request.ResultListener {
    public final CallbackAdapter callback;

    public ConfigCallback(CallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ZYOFF zyoff) {
        callback.onCallback();
    }

    @Override
    public void onFailure(int code, Throwable e) {
        callback.onCallback();
    }

    @Override
    public void onError2(int code, Throwable e) {
        // Routing through onFailure means a subclass override of onFailure also covers this path.
        onFailure(code, e);
    }
}
