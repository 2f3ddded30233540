/*
 * Static toolbox used across the ad library. Most helpers are self-contained. The toast helpers
 * route through ThreadUtil, so a call from a worker thread ends up on the main looper. The span,
 * status bar and context helpers work on the views or activities passed in. The only lazily built
 * shared state lives in ThreadUtil: one main-thread Handler and one cached thread pool, each
 * created under the class lock on first use.
 */
package lorveno.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.by.telrino.adhelper.https.cb.AppendObjectCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.core.AdHelper;
import api.ApiClient;
import api.ApiResult;

/**
 * Shared static helpers of the ad library: logging, string checks, toasts, threads, screen
 * metrics, assets and hashes. Everything that needs a Context uses AdHelper.getAppContext().
 */
public final class CoreUtil {

    // ---- logging: info/logInfo, debug/logDebug, error/logError are the same calls ----

    public static void logInfo(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives a null
        // message.
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        logError(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logThrowable(String tag, String msg, Throwable e) {
        logException(tag, msg, e);
    }

    // ---- strings ----

    public static boolean isEmpty(CharSequence s) {
        // Only null and zero length count as empty, so " " is not empty but is blank.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * Blank: null, empty, or whitespace only.
     */
    public static boolean isBlank(CharSequence s) {
        // trim() strips characters up to U+0020, so a string of spaces, tabs or newlines counts as
        // blank.
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean allNotEmpty(CharSequence... values) {
        // A null array gives false, while an empty argument list gives true because the loop never
        // runs.
        if (values == null) return false;
        for (CharSequence v : values) {
            if (isEmpty(v)) return false;
        }
        return true;
    }

    public static boolean allNotNull(Object... values) {
        // Same rules as allNotEmpty: a null array is false, and no arguments at all is true.
        if (values == null) return false;
        for (Object v : values) {
            if (v == null) return false;
        }
        return true;
    }

    /**
     * True when text holds every one of the parts.
     */
    public static boolean containsAll(String text, String... parts) {
        if (text == null) return false;
        for (String part : parts) {
            // Null parts are skipped rather than failing, so containsAll("abc", null, "b") is
            // true. With no parts, any non-null text gives true.
            if (part != null && !text.contains(part)) return false;
        }
        return true;
    }

    // ---- toasts (safe from any thread) ----

    public static void showToast(final String msg) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Always shown with the application context, so no Activity needs to be alive when
                // the posted Runnable finally runs.
                Toast.makeText(AdHelper.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toastFormat(int resId, Object... args) {
        // Formats the string resource with the arguments on the calling thread before handing the
        // text to showToast.
        showToast(AdHelper.getAppContext().getString(resId, args));
    }

    public static final class ThreadUtil {
        public static Handler mainHandler;
        public static ExecutorService background;

        public static boolean isMainThread() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Synchronized so two threads racing on the first call still share one Handler bound to
         * the main looper.
         */
        public static synchronized Handler getMainHandler() {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            return mainHandler;
        }

        /**
         * Runs at once on the main thread, else posts it there.
         */
        public static void runOnMainThread(Runnable r) {
            if (isMainThread()) r.run();
            else getMainHandler().post(r);
        }

        public static void runOnMainThreadDelayed(Runnable r, long delayMs) {
            // Always posts, even when already on the main thread, so r never runs before delayMs
            // has passed.
            getMainHandler().postDelayed(r, delayMs);
        }

        public static synchronized void runInBackground(Runnable r) {
            // The cached pool is created on first use under the class lock. It reuses idle threads
            // and grows without a limit when tasks arrive in bursts.
            if (background == null) background = Executors.newCachedThreadPool();
            background.execute(r);
        }
    }

    public static final class AndroidContextUtil {
        /**
         * Walks the ContextWrapper chain; null when no Activity is found.
         */
        public static Activity findActivity(Context context) {
            while (context != null) {
                // Activity is itself a ContextWrapper, so it must be tested before unwrapping, or
                // the walk would step past it.
                if (context instanceof Activity) return (Activity) context;
                // A Context that is not a wrapper ends the walk. A wrapper whose base context is
                // null also ends it, through the loop condition.
                if (!(context instanceof ContextWrapper)) return null;
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        /**
         * False for null, and for an Activity that is finishing or destroyed.
         */
        public static boolean isContextAlive(Context context) {
            if (context == null) return false;
            Activity activity = findActivity(context);
            // A context with no Activity behind it, such as the application context, counts as
            // alive. Only a finishing or destroyed Activity counts as dead.
            return activity == null || !(activity.isFinishing() || activity.isDestroyed());
        }
    }

    public static final class AppInfoUtil {
        public static long getLastUpdateTime() {
            Context context = AdHelper.getAppContext();
            try {
                // lastUpdateTime is in milliseconds. A return of 0 signals that the package lookup
                // failed.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            } catch (Exception e) {
                return 0L;
            }
        }
    }

    public static final class Assets {
        /**
         * The asset's UTF-8 text, or "" when it is missing or unreadable.
         */
        public static String read(String name) {
            // Opened in try-with-resources, so the stream closes on both paths. A missing asset
            // throws, and that is turned into "".
            try (InputStream in = AdHelper.getAppContext().getAssets().open(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static final class FileUtil {
        public static String readAssetText(String name) {
            return Assets.read(name);
        }

        /**
         * Keyed (hidden) assets are not shipped and are not decoded (DESIGN.md "Shipped data"):
         * there is nothing to read, so callers fall back to their plain asset.
         */
        public static String readAssetWithKey(String name, String key) {
            return "";
        }
    }

    public static final class HashUtil {
        public static String md5Hex(String text) {
            try {
                // A null text is hashed as the string "null". The UTF-8 bytes give a 16-byte
                // digest, which is formatted below as 32 lower-case hex digits.
                byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                // %02x on a Byte formats its unsigned 8-bit value, so -1 becomes "ff" and 5
                // becomes "05"; every byte stays two digits.
                for (byte b : digest) sb.append(String.format("%02x", b));
                return sb.toString();
            } catch (Exception e) {
                return "";
            }
        }

        /**
         * md5 hex of the values joined in order, e.g. {1, "u", 7} hashes "1u7".
         */
        public static String hashOf(Object[] values) {
            StringBuilder sb = new StringBuilder();
            // Values are joined without separators, so {"1", "23"} and {"12", "3"} give the same
            // hash. A null element adds "null".
            for (Object v : values) sb.append(v);
            return md5Hex(sb.toString());
        }

        public static String randomId() {
            // Removing the four hyphens from the 36-character UUID leaves 32 hex characters.
            return UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static final class LogUploader {
        /**
         * Appends one line to the named remote log file through the API.
         */
        public static void uploadLog(String file, String line, final AppendObjectCallback<Void> callback) {
            // The service's reply payload is dropped: success reaches the callback as null, and
            // failure passes the code and cause unchanged. With a null callback, the result is
            // ignored.
            ApiResult.deliver(ApiClient.service().appendLog(file, line), new ApiResult.Sink<Object>() {
                @Override
                public void onSuccess(Object data) {
                    if (callback != null) callback.onSuccess(null);
                }

                @Override
                public void onFailure(int code, Throwable e) {
                    if (callback != null) callback.onFailure(code, e);
                }
            });
        }
    }

    public static final class ScreenUtil {
        public static DisplayMetrics realMetrics() {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) AdHelper.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            // getRealMetrics covers the whole display, including system bars, unlike the resource
            // metrics that dpToPx uses.
            wm.getDefaultDisplay().getRealMetrics(dm);
            return dm;
        }

        public static int dpToPx(float dp) {
            // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at
            // density 2.75 is 27.5 + 0.5 = 28. For negative dp the cast truncates toward zero, so
            // -10dp at density 2 gives -19.
            return (int) (dp * AdHelper.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
        }

        public static int getRealWidthPx() {
            return realMetrics().widthPixels;
        }

        public static float getRealWidthDp() {
            DisplayMetrics dm = realMetrics();
            // Dividing by density converts pixels to dp: for example, 1080 px at density 2.75 is
            // about 392.7 dp.
            return dm.widthPixels / dm.density;
        }

        public static float getRealHeightDp() {
            DisplayMetrics dm = realMetrics();
            return dm.heightPixels / dm.density;
        }

        public static int getStatusBarHeight() {
            Context context = AdHelper.getAppContext();
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The platform dimen is looked up by name. If it does not exist, the id is 0 and the
            // height falls back to 0.
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }
    }

    public static final class VisibilityUtil {
        public interface VisibilityCallback {
            void onVisibilityChanged(View view, boolean isVisible);
        }

        /**
         * immersive: content is laid out under a transparent status bar (callers then pad their
         * title holder by the status bar height); otherwise the status bar takes the colour.
         */
        public static void setStatusBarColor(Activity activity, int color, boolean immersive) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and the draws-system-bar-backgrounds flag set
            // for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            if (immersive) {
                // The layout flags are OR-ed into the current ones, so other system UI flags stay.
                // The non-immersive branch leaves these flags in place if an earlier call set
                // them.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(color);
            }
        }

        public static boolean isPortrait(Activity activity) {
            // Anything other than landscape, including an undefined orientation, counts as
            // portrait.
            return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    public static final class SpanUtil {
        /**
         * Makes the user-agreement, privacy-policy and basic-mode phrases of the text tappable
         * (AgreementSpan, PrivacySpan, ActivitySpan) in the given colour, without underline.
         */
        public static void applyLinkSpans(TextView textView, int color) {
            CharSequence text = textView.getText();
            // Null or empty text leaves the view untouched.
            if (TextUtils.isEmpty(text)) return;
            // The SpannableString is built from the original CharSequence, so spans already on the
            // text are kept; the search runs on its plain String form.
            SpannableString span = new SpannableString(text);
            String s = text.toString();
            String[] phrases = {"《用户协议》", "《隐私政策》", "基础模式"};
            for (int kind = 0; kind < phrases.length; kind++) {
                int start = s.indexOf(phrases[kind]);
                // Each search starts again from end, so every non-overlapping occurrence is found:
                // text holding the second phrase twice gets two PrivacySpans.
                while (start >= 0) {
                    int end = start + phrases[kind].length();
                    // The loop index picks the span class: 0 gives AgreementSpan, 1 gives
                    // PrivacySpan and 2 gives ActivitySpan, matching the order of phrases.
                    ClickableSpan click = kind == 0 ? new AgreementSpan(textView)
                            : kind == 1 ? new PrivacySpan(textView) : new ActivitySpan(textView);
                    span.setSpan(click, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = s.indexOf(phrases[kind], end);
                }
            }
            textView.setText(span);
            // Without LinkMovementMethod the ClickableSpans would not receive taps. The
            // transparent highlight hides the selection colour drawn on a tap.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }
}
