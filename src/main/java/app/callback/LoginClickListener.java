/*
 * Handles two login-screen buttons: kind 0 finishes the activity, and any other kind passes it to
 * LoginActivity.triggerAuth.
 */
package app.callback;

import android.view.View;

import com.by.telrino.adhelper.activity.LoginActivity;

/**
 * 登录页面按钮点击监听
 * 通过 'kind' 分发到两种处理逻辑
 */
public final class LoginClickListener implements View.OnClickListener {

    public final int kind;
    public final LoginActivity activity;

    /**
     * The arguments are the activity, then kind, the reverse of ActionClickListener's order.
     */
    public LoginClickListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;

            default:
                LoginActivity.triggerAuth(activity);
        }
    }
}
