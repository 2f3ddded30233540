/*
 * Mutable holder that groups an activity with an ad's config, layout, presenter, listener and load
 * state; it holds data only.
 */
package ad.report;

import android.app.Activity;

import ad.core.AdConfig;
import ad.listener.AdListener;
import ad.presenter.AdPresenter;

import com.by.telrino.adhelper.view.AdFixLayout;

public final class AdContainer {
    public Activity activity;
    public int adType = -1;
    public AdConfig adConfig;
    public AdFixLayout adLayout;
    public AdPresenter adPresenter;
    public boolean loaded;
    /**
     * loadTime is a boxed Long, so it stays null until a time is assigned, while adType starts at
     * -1.
     */
    public Long loadTime;
    public AdListener adListener;
}
