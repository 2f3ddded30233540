/*
 * On long press, calls AppConfig.toggleSwitch(false) and returns its result, which tells Android
 * whether the long press was consumed.
 */
package app.callback;

import android.view.View;

import ad.report.AppConfig;

/**
 * 开关的长按监听
 */
public final class LongPressToggleListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return AppConfig.toggleSwitch(false);
    }
}
