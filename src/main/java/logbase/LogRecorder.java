/*
 * Base of the per-day file logs. A subclass names its directory and file prefix, rebuilds its
 * state in load() and turns it into text in serialize(); save() writes that text over the day's
 * file while holding lock. The constructor runs init() and then load(), so both run before the
 * subclass's own field initializers and constructor body. Every path hangs off the app files
 * directory, and the day in the file name comes from startTime, not from the current clock.
 */
package logbase;

import com.by.telrino.adhelper.helper.LogFileFilter;

import ad.core.AdHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A log kept as one file per day under files/zylog/&lt;dir&gt;; a subclass loads its state from the
 * file, changes it under lock and saves it back with save(). Lock and upload marks of a log live
 * in its state directory as &lt;name&gt;.lock / &lt;name&gt;.upload.
 */
public abstract class LogRecorder {

    /** When this process started logging; sessions inside a day file are keyed by it. */
    public static final long startTime = System.currentTimeMillis();
    /** Added to the device clock to get server time. */
    public static long timeOffset;

    /**
     * Reentrant, so a subclass that already holds it while changing its state can call save()
     * without blocking itself.
     */
    public final ReentrantLock lock = new ReentrantLock();

    public LogRecorder() {
        init();
        load();
    }

    public abstract String getDirName();

    public abstract String getFilePrefix();

    /** Turns the stored text of one log file into readable text. */
    public abstract String formatLog(String text);

    public abstract int getLogType();

    /** The current state as the text to store. */
    public abstract String serialize();

    public abstract void init();

    public abstract void load();

    public static long getStartTime() {
        return startTime;
    }

    public File getLogDir() {
        return new File(new File(AdHelper.getAppContext().getFilesDir(), "zylog"), getDirName());
    }

    public File getStateDir() {
        return new File(getLogDir(), "state");
    }

    /** Today's log file of this process. */
    public String getLogPath() {
        // The day comes from startTime, so a process started on one day keeps writing that day's
        // file after midnight. For example, prefix "ad" gives ad_<yyyyMMdd of start>.log.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(startTime));
        return new File(getLogDir(), getFilePrefix() + "_" + day + ".log").getAbsolutePath();
    }

    /** The non-empty .log files, newest name first. */
    public File[] listLogFiles() {
        File[] files = getLogDir().listFiles(new LogFileFilter());
        // A missing or unreadable directory makes listFiles return null, which becomes an empty
        // array so callers can always iterate.
        if (files == null) return new File[0];
        // Sorting names in descending order puts later yyyyMMdd days first, as long as the files
        // share one prefix.
        Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
        return files;
    }

    public File[] getHistoryFiles() {
        return listLogFiles();
    }

    public void save() {
        lock.lock();
        try {
            String text = serialize();
            // A null state writes nothing and leaves any earlier file as it was. Otherwise the
            // whole file is replaced, not appended to.
            if (text != null) writeFile(getLogPath(), text);
        } finally {
            lock.unlock();
        }
    }

    /** The whole file as UTF-8 text, or "" when it cannot be read. */
    public static String readFile(String path) {
        File file = new File(path);
        // A missing path or a directory gives "" just like a read error does, so callers cannot
        // tell an absent log from an empty one.
        if (!file.isFile()) return "";
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean writeFile(String path, String text) {
        File file = new File(path);
        // Creates files/zylog/<dir> on the first write. FileOutputStream truncates an existing
        // file, and any I/O failure is reported as false rather than thrown.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
