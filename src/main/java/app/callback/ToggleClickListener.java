/*
 * On click, kind 0 calls AppConfig.toggleSwitch(true), the tap counterpart of
 * LongPressToggleListener's call with false; any other kind only shows a toast through CoreUtil.
 */
package app.callback;

import android.view.View;

import lorveno.util.CoreUtil;
import ad.report.AppConfig;

/**
 * 开关点击监听
 * 通过 'kind' 分发到各自的回调逻辑
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final int kind;

    public ToggleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                AppConfig.toggleSwitch(true);
                break;

            default:
                CoreUtil.showToast(new String(new byte[]{}));
        }
    }
}
