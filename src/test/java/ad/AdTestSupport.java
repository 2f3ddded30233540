/*
 * Resets the ad-related statics, singletons and stored prefs to a known start, drives the
 * Robolectric main looper while polling a condition, and renders the recorded ad events as text.
 * Tests call reset first, then start loads and wait with runUntil.
 */
package ad;

import android.os.Looper;

import com.by.telrino.adhelper.activity.ZySplashActivity;
import com.by.telrino.adhelper.helper.AdLoadState;
import com.by.telrino.adhelper.helper.AdStatHelper;
import com.by.telrino.adhelper.helper.CoopenAdManager;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.by.telrino.adhelper.helper.UMengHelper;
import com.umeng.analytics.MobclickAgent;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.core.AdHelper;
import ad.report.AppConfig;
import adcheck.AdCheck;
import lorveno.util.PrefsStore;

import static org.robolectric.Shadows.shadowOf;

/** Shared state of the ad tests: the process-wide ad state back to a fresh start, and a clock that runs. */
public final class AdTestSupport {
    private AdTestSupport() {
    }

    /** Fresh ad state; consent given when agreed, platforms (AppConfig bits) switched on. */
    public static void reset(boolean agreed, int platforms) {
        AdHelper.initFlags = 0;
        AdHelper.pendingCallbacks = null;
        // Bit 32 is always on; e.g. platforms 1|2|64|128 give FLAGS 227.
        AppConfig.FLAGS = 32 | platforms;
        AppConfig.pendingFlags = AppConfig.doneFlags = AppConfig.initedFlags = 0;
        AppConfig.sdkInited = false;
        // Called after FLAGS and the progress flags are set, so it sees the reset values.
        AppConfig.refreshFlags();
        AppConfig.platformSlots.clear();
        AppConfig.dynamicConfigLoaded = true;
        AdCheck.failedAt.clear();
        DeviceInfo.adShowSort = null;
        DeviceInfo.blockPattern = null;
        DeviceInfo.fakeAdsEnabled = false;
        AdLoadState.reset();
        CoopenAdManager.SingletonHolder.INSTANCE.reset();
        CoopenAdManager.SingletonHolder.INSTANCE.doneCallback = null;
        ZySplashActivity.anyInstallCache = null;
        ZySplashActivity.firstInstallCache = null;
        MobclickAgent.EVENTS.clear();
        UMengHelper.token = null;
        AdStatHelper.getInstance().records.clear();
        PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        // Stores the opposite of agreed, and the any-install key is then removed.
        store.putBoolean("sp_first_install_start", !agreed);
        store.remove("sp_any_install_start");
        store.putBoolean("sp_base_mode", false);
        store.putString("SP_DYNAMIC_ADS", "");
    }

    /** Runs the main looper, its clock in step with the real one, until done or timeoutMs pass. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before the deadline, so a condition that is already true
        // returns true even with timeoutMs 0.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each pass moves the looper clock 10 ms and sleeps 5 ms of real time, so posted
            // delays and background threads both make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before giving up with false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** The ad-stat events (show, click, load_error ...) recorded so far, as "event slot detail" lines. */
    public static String stats() {
        StringBuilder s = new StringBuilder();
        for (List<Object> entry : AdStatHelper.getInstance().records) {
            // Element 0 of each record is skipped; elements 1 to 3 are written space-separated,
            // one line per record.
            s.append(entry.get(1)).append(' ').append(entry.get(2)).append(' ').append(entry.get(3)).append('\n');
        }
        return s.toString();
    }
}
