/*
 * Tests ZyDeveloperActivity and holds helpers that other tests reuse. page builds the activity,
 * press clicks a dev_buttons entry by its label, await and nextStarted poll while idling the main
 * looper, and row finds a named entry in the list dialog that a press opened. The tests cover the
 * hidden entry gesture on the launcher's title, the switches stored in StorageRoot.SpStore, and
 * the buttons that open an asset, the exported logs or an ad stat log in ZyReaderActivity. They
 * also cover sharing a log file and the CNAME lookup.
 */
package com.by.telrino.adhelper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.adutil.AdSdkLauncher;
import com.by.telrino.adhelper.helper.AdStatHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

import ad.report.AppConfig;
import lorveno.util.StorageRoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZyDeveloperActivityTest {

    /** Runs the main looper until the value is there (background tasks post their results to it). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // Returns at once if the value is already there. Otherwise it tries up to 300 more times,
        // 10 ms apart, for about three seconds, and then returns null rather than failing.
        T result = value.get();
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(10);
            // Idling the main looper runs what background work has posted to it; sleeping alone
            // would not deliver those results.
            shadowOf(Looper.getMainLooper()).idle();
            result = value.get();
        }
        return result;
    }

    public static Intent nextStarted() throws InterruptedException {
        // getNextStartedActivity gives null until something has started, which keeps await
        // polling.
        return await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static void press(ZyDeveloperActivity a, String label) {
        ViewGroup buttons = a.findViewById(R.id.dev_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView button = (TextView) buttons.getChildAt(i);
            // The label must match exactly, and the first match is clicked.
            if (button.getText().toString().equals(label)) {
                button.performClick();
                return;
            }
        }
        // A missing label fails the test with the label named.
        throw new AssertionError("no button " + label);
    }

    /** The dialog the press opened, laid out, and the row whose name is given. */
    public static View row(String name) throws InterruptedException {
        // Only a showing dialog that holds a recycler_view is taken, so a dialog without the list
        // is skipped.
        Dialog dialog = await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.recycler_view) != null ? d : null;
        });
        View decor = dialog.getWindow().getDecorView();
        // An exact 1080x1920 measure and layout give the list its rows; only laid-out rows are
        // children to search.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.dev_item_name)).getText().toString().equals(name)) return row;
        }
        // null when no laid-out row has that name, including rows below the laid-out height.
        return null;
    }

    public static ZyDeveloperActivity page() {
        return Robolectric.buildActivity(ZyDeveloperActivity.class).setup().get();
    }

    @Test
    public void fiveTapsThenALongPressOnTheManageTitleOpenTheDeveloperPage() throws Exception {
        Activity manage = Robolectric.buildActivity((Class<? extends Activity>) AppConfig.getInstance().getLauncherClass()).setup().get();
        View title = manage.findViewById(R.id.title);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Four taps are one short: the long press is not consumed and nothing starts.
        for (int i = 0; i < 4; i++) title.performClick();
        assertFalse(title.performLongClick());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Five taps before the long press open the developer page.
        for (int i = 0; i < 5; i++) title.performClick();
        assertTrue(title.performLongClick());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZyDeveloperActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(ZyDeveloperActivity.class, next).setup().get().stateView);
    }

    @Test
    public void eachSwitchFlipsIsStoredToastsAndRefreshesTheState() throws Exception {
        ZyDeveloperActivity a = page();
        for (String key : new String[]{"deal", "device_privacy", "show_ad_error", "fake_ad"}) {
            // The starting value is read from the state text (key=true), so each switch is tested
            // as a flip whatever was stored.
            boolean before = a.stateView.getText().toString().contains(key + "=true");
            press(a, key);
            // Runs posted work before the stored value, the toast and the state text are read.
            shadowOf(Looper.getMainLooper()).idle();
            // The old value is the default, so a key that was never written fails: with before
            // false and no key, getBoolean gives false, not true.
            assertEquals(!before, StorageRoot.SpStore.INSTANCE.prefs.getBoolean(key, before));
            // One emoji is toasted when a switch turns on and another when it turns off.
            assertEquals(!before ? "😸" : "😾", ShadowToast.getTextOfLatestToast());
            assertTrue(a.stateView.getText().toString().contains(key + "=" + !before));
        }
        // After its flip, the shown deal value must match what AppConfig.isDealEnabled reports.
        assertTrue(a.stateView.getText().toString().contains("deal=" + AppConfig.isDealEnabled()));
    }

    @Test
    public void theNamedAssetOpensInTheReader() throws Exception {
        ZyDeveloperActivity a = page();
        a.pathInput.setText("customUI");
        press(a, "读取 path");
        Intent reader = nextStarted();
        assertEquals(ZyReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The path typed into pathInput becomes the reader's title.
        assertEquals("customUI", reader.getStringExtra("title"));
        assertEquals(1, reader.getIntExtra("type", 0));
    }

    @Test
    public void theLogsExportToTheReader() throws Exception {
        ZyDeveloperActivity a = page();
        press(a, "导出日志");
        Intent reader = nextStarted();
        // The export is titled with the first five characters of AppConfig.getId() plus ".plog",
        // so an id starting abcde gives abcde.plog.
        assertEquals(AppConfig.getId().substring(0, 5) + ".plog", reader.getStringExtra("title"));
        // The exported text arrives in the content extra and must include a section header
        // starting "== uis_".
        assertTrue(reader.getStringExtra("content").contains("== uis_"));
    }

    @Test
    public void anAdStatLogOpensFromItsDialogInReadableForm() throws Exception {
        // Reporting a trigger writes to the ad stat log, so the dialog has a file to list and its
        // content holds " trigger ".
        AdStatHelper.getInstance().reportTrigger(null);
        ZyDeveloperActivity a = page();
        press(a, "广告日志");
        // The row is found by the name of the helper's current log file.
        File log = new File(AdStatHelper.getInstance().getLogPath());
        View row = row(log.getName());
        row.performClick();
        Intent reader = nextStarted();
        assertEquals(3, reader.getIntExtra("type", 0));
        assertTrue(reader.getStringExtra("content"), reader.getStringExtra("content").contains(" trigger "));
    }

    @Test
    public void aLogOfTheLogDirectoryOpensAndIsShared() throws Exception {
        // The directory may not exist yet in a fresh run.
        AdSdkLauncher.logDir.mkdirs();
        File log = new File(AdSdkLauncher.logDir, "dev-test.log");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("line one".getBytes());
        }
        ZyDeveloperActivity a = page();
        press(a, "日志目录");
        View row = row(log.getName());
        row.performClick();
        Intent reader = nextStarted();
        assertEquals("line one", reader.getStringExtra("content"));

        // The row's action button shares the file. A chooser wraps an ACTION_SEND intent whose
        // stream is a content URI from the app's file provider, with read permission granted.
        row.findViewById(R.id.dev_item_action).performClick();
        Intent chooser = nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("wodezmbz.ng.cn.fileProvider", uri.getAuthority());
        assertEquals(log.getName(), uri.getLastPathSegment());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        log.delete();
    }

    @Test
    public void theCnameDialogShowsTheAddressesOnThePage() throws Exception {
        ZyDeveloperActivity a = page();
        press(a, "CNAME");
        // The CNAME press shows its input dialog at once, so the latest dialog is read without
        // waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("localhost");
        dialog.findViewById(R.id.ok).performClick();
        // The lookup runs in the background. The check maps false to null so that await keeps
        // polling, for up to about three seconds.
        assertNotNull(await(() -> a.resultView.getText().toString().startsWith("localhost\n") ? true : null));
        // Once the answer is shown, the progress view is INVISIBLE, so it keeps its space.
        assertEquals(View.INVISIBLE, a.progressView.getVisibility());
    }
}
