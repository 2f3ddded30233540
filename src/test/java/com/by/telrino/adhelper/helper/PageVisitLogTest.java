/*
 * Checks PageVisitLog from two sides. A full activity lifecycle must write six timestamped lines,
 * one per step. The developer page must list the log file, open it in the reader, lock and unlock
 * it by long press, and delete it together with its mark files. Helpers from
 * ZyDeveloperActivityTest open the developer page, press a button by its text, find a list row and
 * read the next started intent.
 */
package com.by.telrino.adhelper.helper;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.activity.ZyDeveloperActivityTest;
import com.by.telrino.adhelper.activity.ZyReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import ad.report.CoopenHelper;
import logbase.LogRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageVisitLogTest {

    @Test
    public void everyLifecycleStepIsRecordedWithItsTime() throws Exception {
        // The times taken around the lifecycle bound every logged timestamp, with 1 ms of slack at
        // each end.
        long before = System.currentTimeMillis();
        ActivityController<ZyReaderActivity> reader = Robolectric.buildActivity(ZyReaderActivity.class).setup();
        // setup followed by pause, stop and destroy gives six steps, matching typeLabel1 to
        // typeLabel6 in order.
        reader.pause().stop().destroy();
        long after = System.currentTimeMillis();
        PageVisitLog log = PageVisitLog.InstanceHolder.instance;
        String[] lines = log.formatLog(LogRecorder.readFile(log.getLogPath())).trim().split("\n");
        String[] labels = {PageVisitLog.typeLabel1, PageVisitLog.typeLabel2, PageVisitLog.typeLabel3,
                PageVisitLog.typeLabel4, PageVisitLog.typeLabel5, PageVisitLog.typeLabel6};
        for (int i = 0; i < 6; i++) {
            // Only the last six lines are checked, since the log may already hold lines from
            // earlier activities.
            String line = lines[lines.length - 6 + i];
            // After the 23-character time and a space, offset 24 holds the label, a space and the
            // activity's class name.
            assertEquals(labels[i] + " " + ZyReaderActivity.class.getName(), line.substring(24));
            long time = CoopenHelper.getLogDateFormat().parse(line.substring(0, 23)).getTime();
            assertTrue(line, time >= before - 1 && time <= after + 1);
        }
    }

    @Test
    public void aHistoryLogOpensLocksAndIsDeletedWithItsMarks() throws Exception {
        ZyDeveloperActivity a = ZyDeveloperActivityTest.page();
        PageVisitLog log = PageVisitLog.InstanceHolder.instance;
        File file = new File(log.getLogPath());
        ZyDeveloperActivityTest.press(a, "页面记录");
        View row = ZyDeveloperActivityTest.row(file.getName());

        row.performClick();
        Intent reader = ZyDeveloperActivityTest.nextStarted();
        // Type 3 opens the reader in log mode, and the content includes the developer page's own
        // first lifecycle line.
        assertEquals(3, reader.getIntExtra("type", 0));
        assertTrue(reader.getStringExtra("content").contains(PageVisitLog.typeLabel1 + " " + ZyDeveloperActivity.class.getName()));

        // Mark files live in the state directory, named after the log file with ".log" replaced by
        // the mark's extension.
        File lock = new File(log.getStateDir(), file.getName().replace(".log", ".lock"));
        // The first long press creates the lock and switches to the locked background; the second
        // removes both.
        assertTrue(row.performLongClick());
        assertTrue(lock.exists());
        assertEquals(R.drawable.zy_history_item_lock_bg, shadowOf(row.getBackground()).getCreatedFromResId());
        row.performLongClick();
        assertFalse(lock.exists());
        assertEquals(R.drawable.zy_history_item_bg, shadowOf(row.getBackground()).getCreatedFromResId());

        // Locks again and adds an upload mark, so the delete must remove the log and both marks.
        row.performLongClick();
        File upload = new File(log.getStateDir(), file.getName().replace(".log", ".upload"));
        assertTrue(upload.createNewFile());
        // The parent list is kept before deleting, because the row leaves it.
        RecyclerView list = (RecyclerView) row.getParent();
        row.findViewById(R.id.dev_item_action).performClick();
        assertFalse(file.exists() || lock.exists() || upload.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
