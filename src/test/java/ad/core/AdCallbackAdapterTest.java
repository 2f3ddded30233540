package ad.core;

import android.content.Intent;
import android.os.Looper;

import com.telrino.publiclibrary.ui.activity.ConfirmPwdActivity;
import com.telrino.publiclibrary.ui.activity.PwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.wallpaper.util.AppContextHolder;
import app.wallpaper.util.PrefsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdCallbackAdapterTest {
    private static PwdActivity pwdPage(int type) {
        return Robolectric.buildActivity(PwdActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** A password typed on the set page goes on to be confirmed; on the change page it is stored, with a toast. */
    @Test
    public void typedPasswordIsConfirmedOrStored() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        PrefsManager.instance = null;
        PwdActivity set = pwdPage(1);
        new AdCallbackAdapter(0, set).onPwdSet("2468");
        ShadowActivity.IntentForResult confirm = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(ConfirmPwdActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals("2468", confirm.intent.getStringExtra("PWD"));
        assertEquals(888, confirm.requestCode);

        PwdActivity change = pwdPage(2);
        new AdCallbackAdapter(0, change).onPwdSet("1357");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1357", PrefsManager.getInstance().getString("PWD"));
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(change.isFinishing());
    }
}
