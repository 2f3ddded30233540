/*
 * Forwards a splash dialog button click to the holder's positiveListener for kind 0, or its
 * negativeListener for any other kind. The listener is read at click time, so one set later is
 * still used. A null listener makes the click do nothing.
 */
package app.callback;

import android.view.View;

import com.by.telrino.adhelper.activity.ZySplashActivity;

/**
 * Splash 对话框的点击事件（按钮操作栏）监听器
 * 'kind': 0 -> positiveListener, 其它 -> negativeListener
 * 将点击事件转发给 SplashDialogHolder 当前持有的 listener
 */
public final class SplashClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Despite its name, this holds the dialog holder, whose two listener fields are read on every
     * click.
     */
    public final ZySplashActivity.SplashDialogHolder listener;

    public SplashClickListener(ZySplashActivity.SplashDialogHolder listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                if (listener.positiveListener != null) {
                    listener.positiveListener.onClick(v);
                }
                break;
            default:
                if (listener.negativeListener != null) {
                    listener.negativeListener.onClick(v);
                }
        }
    }
}
