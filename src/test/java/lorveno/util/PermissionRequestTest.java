/*
 * Robolectric tests of asking for the camera permission. ask() starts a request through
 * AppConfig.requestPermissions, reads the explanation dialog and confirms it. answer() hands the
 * system's reply to the newest fragment the request added to the activity, as the platform would.
 * The callback writes every outcome into answers in order, so each test compares the whole
 * sequence as one string. setUp sets the interceptor and empties the stored grant and deny records
 * and PermissionUtils.permissionSet, because a denial left behind would make ask() return the
 * denial message.
 */
package lorveno.util;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.view.CustomDialog;
import com.hjq.permissions.XXPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.report.AppConfig;
import ad.report.DialogConfig;
import callbacks.PermissionResultCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking for a permission through AppConfig: the explanation dialog, the popup while the system asks, the settings after a denial. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private final List<String> answers = new ArrayList<>();
    private final PermissionResultCallback callback = new PermissionResultCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            answers.add("granted " + permissions);
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            answers.add("denied " + permissions);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        // The interceptor owns the popup that the first test checks while the system asks.
        XXPermissions.setInterceptor(PermissionInterceptor.SingletonHolder.INSTANCE); // as LauncherActivity does
        PrefsStore.SingletonHolder.AD_INSTANCE.putString("SP_PERMISSION_PER_DENY", "");
        PrefsStore.SingletonHolder.AD_INSTANCE.putString("sp_permission_granted", "");
        PermissionUtils.permissionSet.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Asks through AppConfig and confirms the explanation dialog; returns the dialog's message. */
    private String ask() {
        DialogConfig config = new DialogConfig();
        config.setMessage("扫码需要使用相机");
        AppConfig.requestPermissions(activity, config, "相机权限已被拒绝，请在设置中开启", callback, CAMERA);
        // The dialog shown last is the explanation, and the cast takes it to be a CustomDialog.
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.msg)).getText().toString();
        dialog.findViewById(R.id.ok).performClick();
        // Advances the main looper 300 ms, so that work the confirmation posts with a delay of up
        // to that long runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return message;
    }

    /** The user's answer to the system's question reaches the request. */
    private void answer(boolean grant) {
        // Each request adds a relay fragment, and the last one in the list belongs to the request
        // just made.
        List<Fragment> relays = activity.getFragmentManager().getFragments();
        // The shadow permission is granted before the result arrives, so the later isGranted check
        // reads it as held.
        if (grant) shadowOf(activity).grantPermissions(CAMERA);
        // 1025 is the request code handed back to the relay; the settings test passes the same
        // code to onActivityResult.
        relays.get(relays.size() - 1).onRequestPermissionsResult(1025, new String[]{CAMERA},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The explanation shows first, then as a popup while the system asks; the grant is recorded. */
    @Test
    public void explanationThenPopupThenGranted() {
        assertEquals("扫码需要使用相机", ask());
        PermissionInterceptor interceptor = PermissionInterceptor.SingletonHolder.INSTANCE;
        assertTrue(interceptor.popup.isShowing());
        assertEquals("扫码需要使用相机",
                ((TextView) interceptor.popup.getContentView().findViewById(R.id.tv_permission_msg)).getText().toString());
        answer(true);
        assertEquals("[granted [" + CAMERA + "]]", answers.toString());
        assertFalse(interceptor.popup.isShowing());
        assertTrue(PermissionUtils.isGranted(activity, CAMERA));
    }

    /** After a denial the next ask says so, and its confirmation opens the app's settings page. */
    @Test
    public void afterADenialTheSettingsOpen() {
        ask();
        answer(false);
        assertEquals("[denied [" + CAMERA + "]]", answers.toString());
        // Because the first denial was recorded, the second ask shows the text passed as the
        // denial message instead of the DialogConfig message.
        assertEquals("相机权限已被拒绝，请在设置中开启", ask());
        // The settings page is started for a result, which is how its return can be reported back.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    /** With no permission named, the settings page opens, and its return is reported. */
    @Test
    public void noPermissionOpensTheSettingsAndReportsBack() {
        // A null permission list names no permission, so the request goes to the app's settings
        // page.
        PermissionUtils.requestPermissions(activity, "", null, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        List<Fragment> relays = activity.getFragmentManager().getFragments();
        // Returning from settings with RESULT_OK reaches the callback as onGranted with an empty
        // list.
        relays.get(relays.size() - 1).onActivityResult(1025, Activity.RESULT_OK, null);
        assertEquals("[granted []]", answers.toString());
    }
}
