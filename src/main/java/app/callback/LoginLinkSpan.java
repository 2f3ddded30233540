/*
 * Opens an agreement when a link in the login text is tapped: kind 0 opens agreement 0, and any
 * other kind opens agreement 1.
 */
package app.callback;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.by.telrino.adhelper.activity.LoginActivity;

import ad.report.AppConfig;

/**
 * 登录页面协议链接 span
 */
public final class LoginLinkSpan extends ClickableSpan {

    public final int kind;
    public final LoginActivity activity;

    public LoginLinkSpan(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        if (kind == 0) {
            AppConfig.openAgreement(activity, 0, null);
        } else {
            AppConfig.openAgreement(activity, 1, null);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the link colour is not applied either; the link draws in the
        // text's normal colour with no underline.
        ds.setUnderlineText(false);
    }
}
