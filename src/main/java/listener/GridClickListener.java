/*
 * Each row gets its own listener carrying its index. A click passes that index and the clicked
 * view's context to AppConfig.openProtocolPage, with null as the third argument.
 */
package listener;

import android.view.View;

import ad.report.AppConfig;

import com.telrino.appcollection.ui.fragment.SettingFragment;

/**
 * The two agreement rows of the settings page: 0 opens the user agreement, 1 the privacy policy.
 */
public final class GridClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final int index;

    public GridClickListener(SettingFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AppConfig.openProtocolPage(v.getContext(), index, null);
    }
}
