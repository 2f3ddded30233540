/*
 * Withdraws consent on the manage page opened from the settings row, under three tab sets chosen
 * with TestTabs. withdraw seeds a password and an unrelated SharedPreferences file, opens the
 * manage page, taps its fourth row and confirms with the picture dialog. Each test then walks what
 * follows: a confirm that names schedule data, a recovery offer for encrypted videos, or nothing.
 * assertWipedAndRestarted checks that the extra prefs and the schedule DB are empty and that
 * LauncherActivity is the next start; the @After reset keeps one test's tabs from reaching the
 * next.
 */
package com.telrino.appcollection.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;

import adtask.SdkTaskRunner;

import com.by.telrino.adhelper.activity.PerManageActivityTest;
import com.by.telrino.adhelper.helper.TestTabs;
import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.appcollection.ui.activity.LauncherActivity;
import com.telrino.appcollection.ui.activity.PerManageActivity;
import com.telrino.temporalplanning.db.DbScheduleController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.wallpaper.util.PrefsManager;
import apiserver.Answers;
import prefs.PrefKeys;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing consent on the manage page the settings open: what is kept, offered back and wiped. */
@RunWith(RobolectricTestRunner.class)
public class PermissionCheckListenerTest {
    /**
     * The extra prefs file seeded in withdraw; assertWipedAndRestarted uses its key to show the
     * wipe cleared it.
     */
    private SharedPreferences other;

    @After
    public void shippedTabs() {
        TestTabs.reset();
    }

    private static void allFilesAccess() {
        // An external storage root plus MANAGE_EXTERNAL_STORAGE, which the video scan and the move
        // into DCIM depend on in the tests that call this.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Opens the manage page from the settings row, taps "withdraw" and confirms it. */
    private void withdraw() {
        SettingFragment page = SettingFragmentTest.show();
        // Written after show has dropped the PrefsManager singleton, so the password lands in the
        // store rebuilt on this test's application.
        PrefsManager.getInstance().putString(PrefKeys.PASSWORD_KEY, "1234");
        other = RuntimeEnvironment.getApplication().getSharedPreferences("other", 0);
        other.edit().putString("k", "v").commit();
        PerManageActivity manage = Robolectric.buildActivity(PerManageActivity.class,
                SettingFragmentTest.open(page, R.id.nqz, PerManageActivity.class)).setup().get();
        // A measure and layout pass makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null.
        manage.recyclerView.measure(1080, 1920);
        manage.recyclerView.layout(0, 0, 1080, 1920);
        // Adapter position 3 is the fourth row, the withdraw entry.
        manage.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Confirms through PerManageActivityTest.clickPicture with drawable qcs on the dialog now
        // showing.
        PerManageActivityTest.clickPicture((CustomDialog) ShadowDialog.getLatestDialog(), R.drawable.qcs);
    }

    /** The recovery offer is up; the scan's loading dialog before it is a ProgressDialog, itself an AlertDialog. */
    private static boolean offerShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, so the instanceof test alone would match the loading
        // dialog; excluding it waits for the actual offer.
        return latest instanceof AlertDialog && !(latest instanceof ProgressDialog);
    }

    private void assertWipedAndRestarted() {
        assertFalse(other.contains("k"));
        // Only the first test adds a record, but every path must leave the schedule table empty.
        assertTrue(DbScheduleController.getInstance(null).searchAll().isEmpty());
        // The restart is the next activity the application saw started.
        assertEquals(LauncherActivity.class.getName(), SettingFragmentTest.next().getComponent().getClassName());
    }

    /** Schedule data asks first (naming the schedule); the videos are offered back, then all is wiped but the password. */
    @Test
    public void scheduleDataIsConfirmedVideosRecoveredPasswordKept() throws Exception {
        TestTabs.use("schedule", "video", "setting");
        // A schedule record makes the confirm dialog carry the checkbox naming schedule data.
        DbScheduleController.getInstance(null).records.add("会议");
        allFilesAccess();
        // The encrypted video ends in ".mp4enc"; recovery writes it as DCIM/recovery/clip.mp4, as
        // checked below.
        File video = new File(SdkTaskRunner.getVideoDir(RuntimeEnvironment.getApplication()), "clip.mp4enc");
        video.getParentFile().mkdirs();
        assertTrue(video.createNewFile());
        withdraw();

        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("同时清除日程中的数据", ((CheckBox) confirm.findViewById(R.id.f5i)).getText().toString());
        // Clicking twr confirms; the scan then shows a loading dialog before the offer appears.
        confirm.findViewById(R.id.twr).performClick();
        Answers.await(PermissionCheckListenerTest::offerShown);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The offer names the count of files found, here the single clip.
        assertEquals("扫描到已加密1个文件，需要为您恢复吗？", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the recovery, the toast and the wipe queued on the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/recovery/clip.mp4").isFile());
        assertEquals("已成功恢复1个文件到您的相册或图库！", ShadowToast.getTextOfLatestToast());
        assertWipedAndRestarted();
        // On this path the password survives the wipe; otherwiseWipesAtOnce shows the opposite.
        assertEquals("1234", PrefsManager.getInstance().getString(PrefKeys.PASSWORD_KEY));
    }

    /** A video tab without other data goes on to the wipe after the offer, even when no file could be moved. */
    @Test
    public void videoOfferGoesOnWhenNothingMoved() throws Exception {
        TestTabs.use("video", "setting");
        allFilesAccess();
        File video = new File(SdkTaskRunner.getVideoDir(RuntimeEnvironment.getApplication()), "clip.mp4enc");
        video.getParentFile().mkdirs();
        assertTrue(video.createNewFile());
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        // A plain file named recovery sits where the recovery folder must be created, so no video
        // can be moved, yet the flow must still go on to the wipe.
        assertTrue(new File(dcim, "recovery").createNewFile());
        withdraw();

        Answers.await(PermissionCheckListenerTest::offerShown);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed move leaves the encrypted video where it was.
        assertTrue(video.isFile());
        assertWipedAndRestarted();
    }

    /** Neither data nor a video tab: the app data is wiped at once and the app starts again. */
    @Test
    public void otherwiseWipesAtOnce() {
        // No TestTabs.use: the shipped tabs have no schedule or video step, so the wipe follows
        // the confirm directly.
        withdraw();
        assertWipedAndRestarted();
        // Without the schedule or video steps the password is not kept.
        assertEquals("", PrefsManager.getInstance().getString(PrefKeys.PASSWORD_KEY));
    }
}
