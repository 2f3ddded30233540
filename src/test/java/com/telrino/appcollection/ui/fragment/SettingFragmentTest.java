/*
 * Checks that each settings row opens its page and gives other tests the helpers to reach those
 * pages. show points AppContextHolder at the test application, drops the PrefsManager singleton so
 * it is rebuilt there, and attaches a SettingFragment to a fresh host. open taps a row, pops the
 * one started intent, checks its target class and that no second start followed. Which rows exist
 * depends on TestTabs, reset before and after each test.
 */
package com.telrino.appcollection.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.by.telrino.adhelper.activity.AgreementActivity;
import com.by.telrino.adhelper.activity.PerManageActivity;
import com.by.telrino.adhelper.activity.PermissionListActivity;
import com.by.telrino.adhelper.helper.TestTabs;
import com.telrino.appcollection.ui.activity.IssueHelpActivity;
import com.telrino.appcollection.ui.activity.ShareActivity;
import com.telrino.publiclibrary.ui.activity.ConfirmPwdActivity;
import com.telrino.publiclibrary.ui.activity.PwdActivity;
import com.zy.app.videoplay.ui.activity.InstructionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.report.ManagePageConfig;
import app.wallpaper.util.AppContextHolder;
import app.wallpaper.util.PrefsManager;
import prefs.PrefKeys;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /** The settings page as the settings tab shows it, with this test's application behind its stores. */
    public static SettingFragment show() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // Clearing the singleton forces a rebuild against the application set just above, so no
        // store from another test's application is reused.
        PrefsManager.instance = null;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingFragment page = new SettingFragment();
        // Added into android.R.id.content so the fragment gets a view; commitNow makes it ready
        // when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Taps a row of the page and returns the one page it opened. */
    public static Intent open(SettingFragment page, int row, Class<?> expected) {
        page.requireView().findViewById(row).performClick();
        Intent next = next();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // A second pop must return null, proving the tap started exactly one activity.
        assertNull(next());
        return next;
    }

    public static Intent next() {
        // The application shadow collects starts from every context in the test; returns null once
        // nothing is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Run both before and after, so tabs left by any earlier test or helper are undone either way.
     */
    @Before
    @After
    public void shippedTabs() {
        TestTabs.reset();
    }

    /** The shipped tabs: the version shows, each row opens its page, and the password row has no tab to lock. */
    @Test
    public void rowsOpenTheirPages() {
        SettingFragment page = show();
        // The version text is the first child of tvVersion.
        assertEquals("1.0.0", ((TextView) page.binding.tvVersion.getChildAt(0)).getText().toString());
        // The shipped tabs have no video tab, so the instructions row stays hidden.
        assertEquals(View.GONE, page.binding.zyInstructions.getVisibility());
        assertEquals("setting_issue", open(page, R.id.yf7, IssueHelpActivity.class).getStringExtra("adId"));
        ManagePageConfig list = (ManagePageConfig) open(page, R.id.kqt, PermissionListActivity.class).getSerializableExtra("bean");
        assertEquals(R.string.slg, list.titleTextRes);
        // This row opens the app's own PerManageActivity; the adhelper class of the same simple
        // name imported above serves only the defaultCallback check.
        ManagePageConfig manage = (ManagePageConfig) open(page, R.id.nqz, com.telrino.appcollection.ui.activity.PerManageActivity.class).getSerializableExtra("bean");
        assertEquals(R.string.u87, manage.dialogConfig.titleRes);
        // After the manage row is tapped, the adhelper PerManageActivity's static defaultCallback
        // holds a PermissionCheckListener.
        assertTrue(PerManageActivity.defaultCallback instanceof PermissionCheckListener);
        open(page, R.id.bu2, ShareActivity.class);
        // The type extra tells the two agreement rows apart, 0 and 1; the -1 default would mean
        // the extra was missing.
        assertEquals(0, open(page, R.id.vgs, AgreementActivity.class).getIntExtra("type", -1));
        assertEquals(1, open(page, R.id.oz1, AgreementActivity.class).getIntExtra("type", -1));
        page.binding.zyPwd.performClick();
        // With no tab to lock, the password row starts nothing.
        assertNull(next());
    }

    /** A video tab anywhere shows the instructions row; the password pages open once, not once per listed tab. */
    @Test
    public void instructionsAndPasswordFollowTheTabs() {
        // Both video and schedule are listed, yet the password row must still start only one page.
        TestTabs.use("video", "schedule", "setting");
        SettingFragment page = show();
        assertEquals(View.VISIBLE, page.binding.zyInstructions.getVisibility());
        open(page, R.id.tsz, InstructionsActivity.class);
        // With no stored password the row opens PwdActivity with type 1.
        assertEquals(1, open(page, R.id.sbm, PwdActivity.class).getIntExtra("type", 0));
        PrefsManager.getInstance().putString(PrefKeys.PASSWORD_KEY, "1234");
        // Once a password is stored the same row opens ConfirmPwdActivity with type 2.
        assertEquals(2, open(page, R.id.sbm, ConfirmPwdActivity.class).getIntExtra("type", 0));
    }
}
