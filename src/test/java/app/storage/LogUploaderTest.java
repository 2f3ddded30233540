/*
 * Records one page visit, uploads the pending logs through LogUploader run by a UiTaskRunnable,
 * and waits until the success callback sets a flag that Answers.await polls; a failure callback
 * fails the test at once. Afterwards the local ApiServer must hold a JSON object keyed by the
 * log's base name, a marker file must sit in the state directory, and no log files may remain to
 * list.
 */
package app.storage;

import android.app.Activity;

import com.by.telrino.adhelper.helper.PageVisitLog;
import com.by.telrino.adhelper.https.cb.PutObjectCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import apiserver.Answers;
import apiserver.ApiServer;
import app.callback.UiTaskRunnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {
    /** The logs not yet uploaded go, packed and encrypted, to the server, which can read them; each gets its upload mark. */
    @Test
    public void logsAreUploadedAndMarked() {
        ApiServer server = Answers.server();
        PageVisitLog recorder = new PageVisitLog(0);
        recorder.recordPageVisit(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        // Base name of the log: the key inside the packed upload and the stem of its ".upload"
        // marker file.
        String name = new File(recorder.getLogPath()).getName().replace(".log", "");
        LogUploader uploader = new LogUploader(recorder);
        // An array, because the anonymous callback can only capture effectively final locals.
        boolean[] done = {false};
        new UiTaskRunnable(6, uploader, new PutObjectCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }

            @Override
            public void onFailure(int code, Throwable e) {
                fail("upload failed: " + code + " " + e);
            }
        }).run();
        Answers.await(() -> done[0]);
        String packed = server.uploadedLog("zyapp", uploader.deviceId);
        assertTrue(packed, packed.startsWith("{") && packed.contains("\"" + name + "\":{"));
        assertTrue(new File(recorder.getStateDir(), name + ".upload").exists());
        assertEquals(0, uploader.listLogFiles().length);
    }
}
