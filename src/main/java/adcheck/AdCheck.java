/*
 * Keeps a map from each platform slot key to the time of that slot's last error. record stamps the
 * slot, and check compares the stamp with the clock. Both touch the map only while holding its
 * lock, and both accept a null config without failing.
 */
package adcheck;

import java.util.HashMap;

import ad.core.AdConfig;
import adrule.AdSource;
import adrule.RejectListener;
import lorveno.util.CoreUtil;

/**
 * The ad request policy: record notes a load or show error of a platform slot, and check refuses
 * that slot for FAIL_WINDOW_MS after it, so a failing slot is not asked again at once and the
 * caller moves on to its next config. No further rule source is loaded in this build.
 */
public final class AdCheck {
    public static AdSource[] sources = new AdSource[0];
    private static final AdCheck INSTANCE = new AdCheck();
    /** How long a slot is refused after an error. */
    public static final long FAIL_WINDOW_MS = 30_000L;
    /** Code given to the listener of a refused request. */
    public static final int REJECT_CODE = -10002;
    /** When each platform slot (type:adId) last failed. */
    public static final HashMap<String, Long> failedAt = new HashMap<>();

    public static AdCheck getInstance() {
        return INSTANCE;
    }

    /**
     * Slots are keyed by type and ad id, so two configs with the same pair share one failure
     * stamp.
     */
    static String slotOf(AdConfig config) {
        return config.getType() + ":" + config.getAdId();
    }

    /**
     * True when the request may go on; otherwise the listener gets the refusal and false is
     * returned.
     */
    public static boolean check(AdConfig config, RejectListener listener) {
        if (config == null) {
            return true;
        }
        Long at;
        synchronized (failedAt) {
            at = failedAt.get(slotOf(config));
        }
        // Example: with an error stamped at t, a check at t+29,999 ms is refused and one at
        // t+30,000 ms passes. The stamp stays in the map but no longer counts.
        if (at == null || System.currentTimeMillis() - at >= FAIL_WINDOW_MS) {
            return true;
        }
        CoreUtil.logError("AD_AdCheck", config.getName() + " refused: failed " + (System.currentTimeMillis() - at) + " ms ago");
        if (listener != null) {
            listener.onReject(REJECT_CODE, "slot failed recently");
        }
        return false;
    }

    /**
     * Always logs. It stamps only an available config, and a later error on the same slot restarts
     * the window from that error.
     */
    public static void record(AdConfig config, int code, String message) {
        CoreUtil.logError("AD_AdCheck", (config == null ? "" : config.getName()) + " error " + code + " " + message);
        // A refusal is not a new error: the window runs from the error itself.
        if (config != null && config.isAvailable() && code != REJECT_CODE) {
            synchronized (failedAt) {
                failedAt.put(slotOf(config), System.currentTimeMillis());
            }
        }
    }
}
