/*
 * Drives AdEventReporter and reads what it sent from MobclickAgent.EVENTS, which holds each
 * event's id and params. setUp resets the ad state, starts the ad SDKs, waits for AppConfig's init
 * flag, configures a single ks position and builds an Activity for splash ads. The tests check
 * that ad errors go out only once Umeng is up, that long messages are split into byte-limited
 * chunks, and that a crash on a worker thread is stored and then sent when Umeng next starts. The
 * helpers read EVENTS while holding its monitor.
 */
package ad.report;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.by.telrino.adhelper.adutil.AdSdkLauncher;
import com.by.telrino.adhelper.helper.UMengHelper;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.AdTestSupport;
import ad.core.AdHelper;
import lorveno.util.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {
    private Activity activity;

    @Before
    public void setUp() {
        AdTestSupport.reset(true, 64);
        AdSdkLauncher.initSdk(RuntimeEnvironment.getApplication());
        // Polls for up to 1000 ms until AppConfig reports the init done for the same value 64 that
        // was passed to reset.
        AdTestSupport.runUntil(() -> AppConfig.isInitDone(64), 1000);
        // Only the ks entry for public_main_lscr is configured, so that is the ad the splash calls
        // below try to load, and the expected ids and codes all start with ks_lscr.
        AppConfig.applyDynamicConfig("{\"ks\":{\"public_main_lscr\":\"x\"}}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Once Umeng is up, a failed screen ad sends its event, its error code, and the message. */
    @Test
    public void aFailedAdIsReportedToUmengOnceItIsUp() {
        UMengHelper.init(null);
        AdHelper.InstanceHolder.instance.withModule("public", "public_main_lscr").showSplashScreen(activity, 300, 300);

        // Waits up to 3000 ms for the message param, and asserts the event id and the code only
        // after it is there.
        assertTrue(AdTestSupport.runUntil(() -> !values("ad_error_msg").isEmpty(), 3000));
        assertTrue(ids().contains("ks_lscr_show_error"));
        assertTrue(values("ad_error").contains("ks_lscr_40003"));
        String message = values("ad_error_msg").get(0);
        // The message is the code prefix ks_lscr_40003_, a middle part that is not checked, and
        // the error text with its whitespace taken out, which is why it ends in _posIdisempty.
        assertTrue(message, message.startsWith("ks_lscr_40003_") && message.endsWith("_posIdisempty"));
    }

    /** Before the Umeng init succeeded nothing is sent. */
    @Test
    public void nothingIsSentBeforeUmengIsUp() {
        AdHelper.InstanceHolder.instance.withModule("public", "public_main_lscr").showSplashScreen(activity, 300, 300);
        // A load_error in AdTestSupport.stats() shows that the ad has failed, which is the point
        // where a report would have been made.
        assertTrue(AdTestSupport.runUntil(() -> AdTestSupport.stats().contains("load_error"), 3000));
        // A check that is never true just lets another 300 ms pass, in case a report arrives late.
        AdTestSupport.runUntil(() -> false, 300);
        assertEquals(0, MobclickAgent.EVENTS.size());
    }

    /** A long message goes out in chunks of at most 256 bytes each, CJK counted as 3, that together hold it all. */
    @Test
    public void longMessagesAreSentInChunks() {
        // Marks the SDK as initialized with 32, so the report below is sent without
        // UMengHelper.init being called.
        AppConfig.setSdkInitialized(32);
        StringBuilder text = new StringBuilder();
        // Sixty repeats of the CJK text, plus the code and the number, make a message far longer
        // than one 256-byte chunk, so it has to be split.
        for (int i = 0; i < 60; i++) {
            text.append("广告加载失败 code ").append(i).append(' ');
        }
        // The chunks from this call are expected to start with tx_video_5004_, then a time and
        // '_', which is the part prefixOf cuts off.
        AdEventReporter.reportTxError(4, 5004, text.toString());

        // The reporter strips all whitespace, so the chunk bodies joined together must equal the
        // text with every space removed.
        String expected = text.toString().replaceAll("\\s", "");
        assertTrue(AdTestSupport.runUntil(() -> joined(values("ad_error_msg")).length() >= expected.length(), 3000));
        List<String> chunks = values("ad_error_msg");
        assertTrue(chunks.size() > 1);
        String prefix = prefixOf(chunks.get(0));
        StringBuilder all = new StringBuilder();
        for (String chunk : chunks) {
            assertTrue(chunk.startsWith(prefix));
            String body = chunk.substring(prefix.length());
            // Counts bytes the way the limit is measured: the ASCII prefix at one byte each,
            // ideographs U+4E00 to U+9FA5 at three, and anything else at one. For example, a
            // 28-byte prefix leaves 228 bytes, which is room for 76 ideographs.
            int bytes = prefix.length();
            for (char c : body.toCharArray()) {
                bytes += c >= 0x4e00 && c <= 0x9fa5 ? 3 : 1;
            }
            assertTrue(chunk, bytes <= 256);
            all.append(body);
        }
        assertEquals(expected, all.toString());
    }

    /** A crash after the app's start is kept and handed on to CrashUtils' log, then sent when Umeng next starts, once. */
    @Test
    public void aCrashIsKeptAndReportedWhenUmengStarts() throws Exception {
        // A HandlerThread gives a looper thread in which the posted Runnable throws, so the
        // uncaught-exception handling runs off the main thread.
        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        new Handler(worker.getLooper()).post(() -> {
            throw new IllegalStateException("wallpaper list broken");
        });
        // join returns once the exception has ended the worker thread, which is after the
        // uncaught-exception handlers have run.
        worker.join();
        PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        String stamp = store.getString("crash_stamp");
        // crash_stamp holds the crash time in milliseconds as text, and it must be within a minute
        // of now.
        assertTrue(stamp, Math.abs(System.currentTimeMillis() - Long.parseLong(stamp)) < 60000);
        // The handler that was there before, CrashUtils', wrote its log.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Documents/Crash").list().length);
        // Starting Umeng is what sends the crash that was stored.
        UMengHelper.init(null);

        assertTrue(AdTestSupport.runUntil(() -> !values("crash_error_msg").isEmpty(), 3000));
        // The crash_error value is the exception's class name only.
        assertEquals(Collections.singletonList("java.lang.IllegalStateException"), values("crash_error"));
        String first = values("crash_error_msg").get(0);
        // The message is the class name, the stored stamp, and then the exception's toString with
        // its whitespace removed, each joined by '_'.
        assertTrue(first, first.startsWith("java.lang.IllegalStateException_" + stamp
                + "_java.lang.IllegalStateException:wallpaperlistbroken"));
        // crash_title is empty once the crash has been sent, before Umeng is started a second
        // time.
        assertEquals("", store.getString("crash_title"));
        UMengHelper.init(null);
        assertEquals(1, values("crash_error").size());
    }

    /**
     * Collects event ids in send order, with duplicates kept, while holding the same EVENTS
     * monitor that values takes.
     */
    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        synchronized (MobclickAgent.EVENTS) {
            for (MobclickAgent.Event e : MobclickAgent.EVENTS) {
                ids.add(e.id);
            }
        }
        return ids;
    }

    /** The distinct values sent under key, in order. */
    private static List<String> values(String key) {
        List<String> values = new ArrayList<>();
        synchronized (MobclickAgent.EVENTS) {
            for (MobclickAgent.Event e : MobclickAgent.EVENTS) {
                // Events without this key are skipped, and values are compared by their toString,
                // so a repeated chunk or code is listed once.
                Object v = e.params.get(key);
                if (v != null && !values.contains(v.toString())) {
                    values.add(v.toString());
                }
            }
        }
        return values;
    }

    /** "tx_video_5004_<time>_": the part in front of every chunk. */
    private static String prefixOf(String chunk) {
        // Finds the first '_' after the fixed 14-character tx_video_5004_ start and keeps
        // everything through it; for example, tx_video_5004_123_abc gives tx_video_5004_123_.
        return chunk.substring(0, chunk.indexOf('_', "tx_video_5004_".length()) + 1);
    }

    /**
     * Concatenates the bodies of all chunks, each with its own prefix cut off, and is used to tell
     * when the whole message has arrived.
     */
    private static String joined(List<String> chunks) {
        StringBuilder s = new StringBuilder();
        for (String c : chunks) {
            s.append(c.substring(prefixOf(c).length()));
        }
        return s.toString();
    }
}
