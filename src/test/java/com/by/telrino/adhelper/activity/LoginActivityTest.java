/*
 * Drives LoginActivity against the local ApiServer. The tests cover password login, one-key login,
 * the order of input checks, the failure hints, and the manage page's sign-in row. loggedOut runs
 * before and after every test, so each one starts with no user, no dtoken, no remembered phone and
 * a request counter at zero. Tests build fresh pages through open or submit; submit fills both
 * fields, ticks the agreement box and presses submit. Network results arrive later, so the tests
 * wait with Answers.await on the page finishing or on a counter.
 */
package com.by.telrino.adhelper.activity;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.by.telrino.adhelper.activity.impl.IZyPerManagerActivity;
import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.helper.UMengHelper;
import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.appcollection.ui.activity.PerManageActivity;
import com.umeng.umverify.UMVerifyHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import ad.report.ManagerBean;
import apiserver.Answers;
import apiserver.ApiServer;
import lorveno.util.PrefsStore;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;

    @Before
    @After
    public void loggedOut() {
        server = Answers.server();
        AccountManager.Holder.INSTANCE.logout();
        DtokenManager.dtoken = null;
        // Removing the remembered phone matters: a stored one pre-fills the phone field on the
        // next open and hides the one-key entry.
        PrefsStore.SingletonHolder.AD_INSTANCE.remove("SP_LOGIN_PRE_UNAME");
        // Tests wait for this counter to reach -1 after a one-key attempt; resetting it to 0 keeps
        // a leftover -1 from ending that wait at once.
        UMengHelper.requestCount.set(0);
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void assertToast(int res) {
        assertEquals(RuntimeEnvironment.getApplication().getString(res), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Ticking the agreement box is a click, so it toggles; this relies on each fresh page starting
     * with the box unticked, as the check-order test shows.
     */
    private LoginActivity submit(String phone, String password) {
        LoginActivity activity = open();
        activity.phoneInput.setText(phone);
        activity.passwordInput.setText(password);
        activity.agreementCheck.performClick();
        activity.submitView.performClick();
        return activity;
    }

    /**
     * Returns the message of a CustomDialog that is still showing. It returns null when the latest
     * dialog is of another type, dismissed, or absent.
     */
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
        // A second login of the same account gets a different dtoken, and DtokenManager and the
        // user both move to it together.
        assertNotEquals(dtoken, DtokenManager.dtoken);
        assertEquals(AccountManager.Holder.INSTANCE.getUser().getDtoken(), DtokenManager.dtoken);

        // the next visit pre-fills the phone and hides the one-key entry
        LoginActivity next = open();
        assertEquals("13900000001", next.phoneInput.getText().toString());
        assertEquals(View.INVISIBLE, next.authView.getVisibility());
    }

    /** The manage page the settings open offers a guest the sign-in, and drops it once signed in. */
    @Test
    public void managePageOffersAGuestTheSignIn() {
        ActivityController<PerManageActivity> controller = Robolectric.buildActivity(PerManageActivity.class).setup();
        PerManageActivity page = controller.get();
        // indexOf compares with equals, so a new bean built like the sign-in row finds that row's
        // position; the row click depends on this.
        ManagerBean login = new ManagerBean("登录", IZyPerManagerActivity.MANAGE_LOGIN);
        page.getRecyclerView().findViewHolderForAdapterPosition(page.items.indexOf(login)).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        server.register("13900000004", "pw4");
        LoginActivity activity = submit("13900000004", "pw4");
        Answers.await(activity::isFinishing);
        // The page drops the row when it resumes, so it is paused and resumed after the login
        // finishes.
        controller.pause().resume();
        assertEquals(-1, page.items.indexOf(login));
    }

    /** The checks run in order, each with its toast, and send nothing; IME Done submits too. */
    @Test
    public void submitChecksRunInOrder() {
        LoginActivity activity = open();
        // Each press stops at the first check that fails: empty phone, then bad format, then empty
        // password, then the unticked agreement.
        activity.submitView.performClick();
        assertToast(R.string.zy_login_hint_phone_empty);
        // Seven digits fail the format check; the eleven-digit number set next passes it.
        activity.phoneInput.setText("1390000");
        activity.submitView.performClick();
        assertToast(R.string.zy_login_hint_phone_format);
        activity.phoneInput.setText("13900000009");
        activity.submitView.performClick();
        assertToast(R.string.zy_login_hint_psd_empty);
        activity.passwordInput.setText("pw");
        activity.passwordInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertToast(R.string.zy_login_hint_agreement);
        // DtokenManager.pageStack staying empty is what the test takes as nothing having been
        // sent.
        assertTrue(DtokenManager.pageStack.isEmpty());
    }

    /**
     * One-key login: refused without the box; with it the verify stand-in's token is traded for the login of the
     * phone it was issued for, and a token the verify stand-in did not issue (here: one it forgot) is refused.
     */
    @Test
    public void oneKeyLoginSignsInTheIssuedPhone() {
        LoginActivity activity = open();
        activity.authView.performClick();
        assertToast(R.string.zy_login_hint_agreement);
        activity.agreementCheck.performClick();
        activity.authView.performClick();
        // Clearing the issued tokens right after the click leaves this attempt's token unknown, so
        // the exchange fails with code 105 in the status hint.
        UMVerifyHelper.ISSUED_TOKENS.clear();
        Answers.await(() -> UMengHelper.requestCount.get() == -1);
        assertTrue(activity.authHintView.getText().toString().contains("一键登录令牌无效 (105)"));
        // The second attempt gets a token that is still issued and signs in the phone number it
        // was issued for.
        activity.authView.performClick();
        Answers.await(activity::isFinishing);
        assertEquals(UMVerifyHelper.PHONE_NUMBER, AccountManager.Holder.INSTANCE.getUser().getUname());
        assertEquals(UMVerifyHelper.PHONE_NUMBER, PrefsStore.SingletonHolder.AD_INSTANCE.getString("SP_LOGIN_PRE_UNAME"));
    }

    /** A token the server cannot take shows the failure in the status hint, now and on the next visit. */
    @Test
    public void failedTokenExchangeShowsTheStatusHint() {
        // Points the client at an address with no server, so the token exchange fails.
        api.ApiClient.baseUrl = "http://127.0.0.1:1/";
        LoginActivity activity = open();
        activity.agreementCheck.performClick();
        activity.authView.performClick();
        Answers.await(() -> UMengHelper.requestCount.get() == -1);
        assertFalse(activity.isFinishing());
        assertTrue(activity.authHintView.getText().toString().contains("✘"));
        // The one-key icon switches to its error drawable, checked by the resource it was created
        // from.
        assertEquals(R.drawable.zy_login_auth_error, shadowOf(activity.authView.getDrawable()).getCreatedFromResId());
        // A fresh page shows the same hint text, so the failure outlives the page that saw it.
        assertEquals(activity.authHintView.getText().toString(), open().authHintView.getText().toString());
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
        // Toasts count from the start of the test, so attempt n waits for n + 1: the earlier "not
        // registered" toast plus n wrong-password toasts. For example, attempt 2 waits for 3. The
        // first two failures show no dialog.
        for (int attempt = 1; attempt <= 3; attempt++) {
            // Copied into an effectively final local so the lambda can read it.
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
