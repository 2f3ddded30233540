package adcheck;

import ad.core.AdConfig;
import adrule.AdSource;
import adrule.RejectListener;
import lorveno.util.CoreUtil;

/**
 * The ad request policy: check asks the rule sources whether a slot may be requested, record
 * notes a load or show error of a slot for them. No rule source is loaded in this build, so every
 * request is allowed.
 */
public final class AdCheck {
    public static AdSource[] sources = new AdSource[0];
    private static final AdCheck INSTANCE = new AdCheck();

    public static AdCheck getInstance() {
        return INSTANCE;
    }

    /**
     * True when the request may go on; otherwise the listener gets the refusal and false is
     * returned.
     */
    public static boolean check(AdConfig config, RejectListener listener) {
        return true;
    }

    public static void record(AdConfig config, int code, String message) {
        CoreUtil.logError("AD_AdCheck", (config == null ? "" : config.getName()) + " error " + code + " " + message);
    }
}
