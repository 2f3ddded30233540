/*
 * Walks account cancellation through the UI against the shared ApiServer. A registered phone
 * number logs in through LoginActivity. cancelAccount then opens PerManageActivity from the
 * settings screen, clicks the withdraw row and the R.drawable.qcs picture in its permission
 * dialog, types a password into the CustomDialog and confirms. Each attempt waits for the toast
 * that answers it.
 */
package app.callback;

import android.widget.EditText;

import com.by.telrino.adhelper.activity.LoginActivity;
import com.by.telrino.adhelper.activity.PerManageActivityTest;
import com.by.telrino.adhelper.activity.impl.IZyPerManagerActivity;
import com.by.telrino.adhelper.helper.DtokenManager;
import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.appcollection.ui.activity.PerManageActivity;
import com.telrino.appcollection.ui.fragment.SettingFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import ad.report.ManagerBean;
import apiserver.Answers;
import apiserver.ApiServer;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogHandlerTest {
    private ApiServer server;

    /**
     * Runs both before and after each test, so the AccountManager singleton and the static dtoken
     * never carry a login into another test.
     */
    @Before
    @After
    public void loggedOut() {
        server = Answers.server();
        AccountManager.Holder.INSTANCE.logout();
        DtokenManager.dtoken = null;
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.phoneInput.setText(phone);
        activity.passwordInput.setText(password);
        activity.agreementCheck.performClick();
        activity.submitView.performClick();
        return activity;
    }

    /** The settings' manage page, its withdraw row, then the account-cancel dialog with the password typed in, confirmed. */
    private PerManageActivity cancelAccount(String password) {
        // The toast count is taken before this attempt so that await can tell when the attempt's
        // own answer has arrived.
        int toasts = ShadowToast.shownToastCount();
        // SettingFragmentTest shows the settings screen and returns the Intent that clicking
        // R.id.nqz sends to PerManageActivity, and the page is built from that Intent.
        PerManageActivity page = Robolectric.buildActivity(PerManageActivity.class, SettingFragmentTest.open(
                SettingFragmentTest.show(), R.id.nqz, PerManageActivity.class)).setup().get();
        // indexOf finds the row through ManagerBean's equality on its label and type, rather than
        // by a fixed position.
        int row = page.items.indexOf(new ManagerBean("撤回同意", IZyPerManagerActivity.MANAGE_WITHDRAW));
        page.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.performClick();
        PerManageActivityTest.clickPicture(page.permissionDialog, R.drawable.qcs);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(password);
        dialog.findViewById(R.id.ok).performClick();
        // Every attempt, whether accepted or refused, ends in a toast, so a new toast shows the
        // answer has been handled.
        Answers.await(() -> ShadowToast.shownToastCount() > toasts);
        return page;
    }

    /** A wrong password is refused (103); the right one ends the account, and a later login gets 104. */
    @Test
    public void accountIsCancelledWithItsPassword() {
        server.register("13900000011", "pw11");
        LoginActivity first = login("13900000011", "pw11");
        Answers.await(first::isFinishing);
        // An empty password gives the R.string.ejw toast.
        cancelAccount("");
        assertEquals(first.getString(R.string.ejw), ShadowToast.getTextOfLatestToast());
        // A wrong password is refused with a toast ending in the server's error text, and the user
        // stays logged in.
        cancelAccount("wrong");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("密码错误"));
        assertTrue(AccountManager.isLoggedIn());

        PerManageActivity page = cancelAccount("pw11");
        assertEquals(first.getString(R.string.f_8), ShadowToast.getTextOfLatestToast());
        // Success shows R.string.f_8, finishes the page, logs out, and leaves dtoken as an empty
        // string instead of the null that setup put there.
        assertTrue(page.isFinishing());
        assertFalse(AccountManager.isLoggedIn());
        assertEquals("", DtokenManager.dtoken);
        // Logging in again with the same phone and password now only gets the toast with the
        // cancelled-account text.
        login("13900000011", "pw11");
        Answers.await(() -> "该账号已注销".equals(ShadowToast.getTextOfLatestToast()));
    }
}
