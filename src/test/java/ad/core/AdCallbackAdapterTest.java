/*
 * Robolectric test of the settings page's password row. Activities are built from the intents the
 * settings fragment emits, and entries are typed through the NumLockPanel and its done action.
 * Outcomes are read from toasts and PrefsManager, and tabs are reset after each test.
 */
package ad.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import com.by.telrino.adhelper.helper.TestTabs;
import com.telrino.appcollection.ui.fragment.SettingFragment;
import com.telrino.appcollection.ui.fragment.SettingFragmentTest;
import com.telrino.publiclibrary.ui.activity.ConfirmPwdActivity;
import com.telrino.publiclibrary.ui.activity.PwdActivity;
import com.telrino.publiclibrary.ui.view.NumLockPanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.wallpaper.util.PrefsManager;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdCallbackAdapterTest {
    private static <T extends Activity> T open(Intent intent, Class<T> page) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Types the entry into the page's panel and returns the latest toast. */
    private static String type(Activity page, String entry) {
        // Relies on the panel being the first child of the content view; a different layout makes
        // this cast fail.
        NumLockPanel panel = (NumLockPanel) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        panel.setText(entry);
        panel.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Idling the main looper lets posted work, such as the toast, run before it is read; if no
        // new toast appears, the previous one is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the page again and leaves it by its 返回. */
    private static void leave(Intent intent, Class<? extends Activity> page) {
        Activity opened = open(intent, page);
        // The second content child is taken as the back button.
        Button back = (Button) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals("返回", back.getText().toString());
        back.performClick();
        assertTrue(opened.isFinishing());
    }

    @After
    public void shippedTabs() {
        TestTabs.reset();
    }

    /**
     * The 密码锁 row: a password is set and confirmed, then changed after the stored one is typed; wrong entries say so.
     * Each page's 返回 closes it.
     */
    @Test
    public void passwordIsSetThenChanged() {
        TestTabs.use("video");
        SettingFragment settings = SettingFragmentTest.show();
        Intent setting = SettingFragmentTest.open(settings, R.id.sbm, PwdActivity.class);
        leave(setting, PwdActivity.class);
        // A fresh instance from the same intent, since the one opened by leave is already
        // finishing.
        PwdActivity set = open(setting, PwdActivity.class);
        type(set, "2468");
        Intent confirmation = SettingFragmentTest.next();
        leave(confirmation, ConfirmPwdActivity.class);
        ConfirmPwdActivity confirm = open(confirmation, ConfirmPwdActivity.class);
        // The wrong entry comes first; the right one is then typed into the same page.
        assertEquals("两次输入的密码不一致", type(confirm, "1111"));
        assertEquals("密码设置成功！", type(confirm, "2468"));
        // "PWD" is the same key as PrefKeys.PASSWORD_KEY.
        assertEquals("2468", PrefsManager.getInstance().getString("PWD"));
        // The confirm page's result code is delivered to the set page, after which both are
        // expected to be finishing.
        shadowOf(set).receiveResult(confirmation, shadowOf(confirm).getResultCode(), null);
        assertTrue(confirm.isFinishing() && set.isFinishing());

        ConfirmPwdActivity check = open(SettingFragmentTest.open(settings, R.id.sbm, ConfirmPwdActivity.class), ConfirmPwdActivity.class);
        assertEquals("密码错误", type(check, "1357"));
        // The correct old password leads to the change screen, whose intent
        // SettingFragmentTest.next returns.
        type(check, "2468");
        PwdActivity change = open(SettingFragmentTest.next(), PwdActivity.class);
        assertEquals("密码修改成功！", type(change, "1357"));
        assertEquals("1357", PrefsManager.getInstance().getString("PWD"));
        // The change page is checked only after one second of looper time, so a finish posted with
        // a delay still counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(change.isFinishing());
    }
}
