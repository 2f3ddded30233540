package com.by.telrino.adhelper.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.view.CustomDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import apiserver.Answers;
import apiserver.ApiServer;
import lorveno.util.PrefsStore;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;

    @Before
    @After
    public void loggedOut() {
        server = Answers.server();
        AccountManager.Holder.INSTANCE.logout();
        DtokenManager.dtoken = null;
    }

    private LoginActivity submit(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.phoneInput.setText(phone);
        activity.passwordInput.setText(password);
        activity.agreementCheck.setChecked(true);
        activity.submitView.performClick();
        return activity;
    }

    private static String hintShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof CustomDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.msg)).getText().toString() : null;
    }

    /** A registered phone with its password logs in: the user and the server's dtoken are kept; a second login renews the dtoken. */
    @Test
    public void passwordLoginSucceedsAndRenewsTheDtoken() {
        server.register("13900000001", "secret1");
        LoginActivity first = submit("13900000001", "secret1");
        Answers.await(first::isFinishing);
        assertEquals("13900000001", AccountManager.Holder.INSTANCE.getUser().getUname());
        assertEquals("13900000001", PrefsStore.SingletonHolder.AD_INSTANCE.getString("SP_LOGIN_PRE_UNAME"));
        String dtoken = DtokenManager.dtoken;
        assertEquals(AccountManager.Holder.INSTANCE.getUser().getDtoken(), dtoken);
        assertEquals(32, dtoken.length());

        LoginActivity second = submit("13900000001", "secret1");
        Answers.await(second::isFinishing);
        assertNotEquals(dtoken, DtokenManager.dtoken);
        assertEquals(AccountManager.Holder.INSTANCE.getUser().getDtoken(), DtokenManager.dtoken);
    }

    /** 101 (not registered) shows the register hint; 103 (wrong password) shows the password hint from the third failure on. */
    @Test
    public void failedLoginsShowTheirHints() {
        LoginActivity unknown = submit("13900000002", "whatever");
        Answers.await(() -> hintShown() != null);
        assertEquals(unknown.getString(R.string.pm_dialog_hint_register_desc), hintShown());
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        server.register("13900000003", "right");
        LoginActivity activity = submit("13900000003", "wrong");
        for (int attempt = 1; attempt <= 3; attempt++) {
            int failures = attempt;
            if (attempt > 1) activity.submitView.performClick();
            Answers.await(() -> DtokenManager.ready.get() && ShadowToast.shownToastCount() >= failures + 1);
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            if (attempt < 3) assertNull(hintShown());
        }
        assertEquals(activity.getString(R.string.pm_dialog_hint_psd_error_desc), hintShown());
        assertFalse(activity.isFinishing());
    }
}
