/*
 * Opens PermissionListActivity from the settings fragment's kqt entry and checks that its rows
 * come from the PermissionBean entries added through SettingFragment.addListener. Those entries
 * live in the static SettingFragment.listeners, so noEntries clears it after every test. An entry
 * named by the app's own permission string flips the grant that PermissionUtils reports on each
 * click. A system permission instead asks in a CustomDialog and then opens the app's system
 * details settings.
 */
package com.by.telrino.adhelper.activity;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.appcollection.ui.fragment.SettingFragment;
import com.telrino.appcollection.ui.fragment.SettingFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ad.report.PermissionBean;
import lorveno.util.PermissionUtils;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The permission list the settings open, built from the entries the tabs add. */
@RunWith(RobolectricTestRunner.class)
public class PermissionListActivityTest {
    private static final String CLIPBOARD = "zy.permission.ZY_CLIPBOARD_READ";

    @After
    public void noEntries() {
        SettingFragment.listeners.clear();
    }

    private static PermissionListActivity open() {
        return Robolectric.buildActivity(PermissionListActivity.class, SettingFragmentTest.open(
                SettingFragmentTest.show(), R.id.kqt, PermissionListActivity.class)).setup().get();
    }

    /** No tab asked for a permission: the page says so. */
    @Test
    public void withoutEntriesTheEmptyStateShows() {
        SettingFragment.listeners.clear();
        PermissionListActivity page = open();
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals(View.GONE, page.recyclerView.getVisibility());
        // The empty state shows the text of the bvi string resource.
        assertEquals(page.getString(R.string.bvi), page.emptyText.getText().toString());
    }

    /** The clipboard entry switches the app's own grant; a system permission is asked about, then its settings open. */
    @Test
    public void entriesToggleOrOpenTheSettings() {
        SettingFragment.addListener(new PermissionBean("剪切板", "识别复制的内容", CLIPBOARD));
        SettingFragment.addListener(new PermissionBean("相机", "扫描二维码", Manifest.permission.CAMERA));
        PermissionListActivity page = open();
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        // The starting grant is read rather than assumed, so the two clicks are checked as a flip
        // and a flip back.
        boolean before = PermissionUtils.isGranted(CLIPBOARD);
        // Laid out first so that rows 0 and 1 have view holders to click.
        page.recyclerView.measure(1080, 1920);
        page.recyclerView.layout(0, 0, 1080, 1920);
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotEquals(before, PermissionUtils.isGranted(CLIPBOARD));
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(before, PermissionUtils.isGranted(CLIPBOARD));

        // Row 1 is the camera entry, following the order in which the entries were added.
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        CustomDialog ask = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.krg), ((TextView) ask.findViewById(R.id.title)).getText().toString());
        // The message puts the entry's label into a fixed sentence.
        assertEquals("关闭“相机”后，相关功能将无法正常使用。是否前往系统设置关闭？",
                ((TextView) ask.findViewById(R.id.msg)).getText().toString());
        ask.findViewById(R.id.ok).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // OK opens the system app details screen for this package, addressed by a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
    }
}
