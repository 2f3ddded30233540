/*
 * Shared helpers of ad loading. Each per-platform run method maps its platform to a flag and goes
 * through run, which either calls the task now or polls AppConfig on a main-thread handler until
 * the init ends or the limit is hit. showToast and showError post toasts to the main thread, and
 * getVideoDir picks the app's files folder.
 */
package adtask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;

import ad.core.AdHelper;
import ad.report.AppConfig;

/**
 * Runs an ad platform's load task once that platform's SDK init has ended, and shows short
 * messages.
 * Platform flags: CSJ 2, TX 1, KS 64, HW 128.
 */
public final class SdkTaskRunner {

    /** Polling step and limit while an SDK init is still running. */
    static final long POLL_MS = 100L;
    static final int POLL_LIMIT = 50;

    /** Created lazily by MainActivity; holds no state. */
    public static SdkTaskRunner instance;

    static final Handler main = new Handler(Looper.getMainLooper());

    public static boolean runCsj(AdTask task) {
        return run(2, task);
    }

    public static boolean runTx(AdTask task) {
        return run(1, task);
    }

    public static boolean runKs(AdTask task) {
        return run(64, task);
    }

    public static boolean runHw(AdTask task) {
        return run(128, task);
    }

    /**
     * False when the platform is switched off. Otherwise the task runs now if the init has ended,
     * or on the main thread once it ends (at the latest after POLL_LIMIT steps, then with false).
     * A null task only asks whether the platform is on.
     */
    static boolean run(final int flag, final AdTask task) {
        if (!AppConfig.hasFlag(flag)) {
            return false;
        }
        if (task == null) {
            return true;
        }
        // When the init has already ended, the task runs on the calling thread, which may not be
        // the main thread.
        if (AppConfig.isInitFinished(flag)) {
            task.run(AppConfig.isInitialized(flag));
            return true;
        }
        main.postDelayed(new Runnable() {
            // Counts polls for this one request; each call to run gets its own counter.
            int steps;

            @Override
            public void run() {
                if (AppConfig.isInitFinished(flag)) {
                    task.run(AppConfig.isInitialized(flag));
                } else if (++steps >= POLL_LIMIT) {
                    task.run(false);
                } else {
                    main.postDelayed(this, POLL_MS);
                }
            }
        }, POLL_MS);
        // True only means the task was run or scheduled, not that the init succeeded.
        return true;
    }

    /** Shows a short toast on the main thread. */
    public static void showToast(final Context context, final String message) {
        // A null context falls back to the app context; with neither, or with no message, nothing
        // is shown.
        final Context ctx = context != null ? context : AdHelper.getAppContext();
        if (ctx == null || message == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Toasts a failed request: the title (if any), then the error's message, or the code when the
     * error has none.
     */
    public static void showError(int code, Context context, String title, Throwable error) {
        // Example: code 404 with a null error and title "Load" shows "Load: 404".
        String detail = error != null && error.getMessage() != null ? error.getMessage() : String.valueOf(code);
        showToast(context, title == null ? detail : title + ": " + detail);
    }

    /** The folder whose files the settings page scans for encrypted videos to recover. */
    public static String getVideoDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Uses the external files folder, or the internal one when getExternalFilesDir gives null
        // because external storage is not available.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
