/*
 * Holds one ad request's inputs (slot id, count, platform ids, config, activity) and makes sure
 * the listener hears back at most once. onLoaded and onError both pass through finish, which lets
 * only the first call through. Subclasses start the request in startLoad and report through these
 * two methods. finish is synchronized, so two reports racing from different threads still yield
 * one delivery.
 */
package adbase;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import ad.adapter.AdLoadCallback;
import ad.core.AdConfig;

/**
 * Base of the per-format ad loaders. startLoad picks the platform; the result goes to the
 * listener once, through onLoaded or onError.
 */
public abstract class AdAdapter {
    public final String codeId;
    public final int adCount;
    public final String[] pids;
    public final AdConfig config;
    public final Activity activity;
    public final AdLoadCallback listener;
    private boolean finished;

    public AdAdapter(String placementId, int adCount, String[] pids, AdConfig config, Activity activity, AdLoadCallback listener) {
        this.codeId = placementId;
        this.adCount = adCount;
        this.pids = pids;
        this.config = config;
        this.activity = activity;
        this.listener = listener;
    }

    public abstract void startLoad();

    public void onLoaded(ArrayList list) {
        if (finish()) {
            listener.onLoaded(list);
        }
    }

    public void onError(int code, String message) {
        if (finish()) {
            listener.onError(code, message);
        }
    }

    /**
     * The first call returns true and sets finished, provided a listener exists; every later call
     * returns false, and so does any call while listener is null.
     */
    private synchronized boolean finish() {
        if (finished || listener == null) {
            return false;
        }
        finished = true;
        return true;
    }

    public Context getContext() {
        return activity;
    }

    public String getAdId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }
}
