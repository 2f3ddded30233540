/*
 * Holds ad state shared across the process as public static fields that other classes read and
 * write directly. parseSortConfig sets adShowSort, and resolveKey reads it on every call to turn
 * one AdConfig into a chain of per-platform configs. The server config feeds applyPs and applySs,
 * which set the pattern and switches that verifyAds and containsBlockedView then use on loaded
 * ads.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.by.telrino.adhelper.view.AdFixLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import ad.core.AdConfig;
import ad.report.AdContainer;
import ad.report.AdTask;
import ad.report.AppConfig;
import callback.AdFailCallback;
import lorveno.util.CoreUtil;
import lorveno.util.StorageRoot;

/**
 * Static ad control: the order of the ad platforms, the ad containers on screen, slot keys, and
 * the check that drops loaded ads whose views match the blocked pattern from the server config.
 */
public final class DeviceInfo {

    /** Id counter of the fake (debug) ads. */
    public static final AtomicLong counter = new AtomicLong(0L);
    /** Ads checked and ads found blocked, for the check log. */
    public static final AtomicLong checkCount = new AtomicLong(0L);
    public static final AtomicLong blockCount = new AtomicLong(0L);
    /** True while a reward video is closed (not on screen). */
    public static final AtomicBoolean adClosed = new AtomicBoolean(true);

    /** Platform types (1 CSJ, 2 TX, 3 KS, 4 HW) in show order, and the same without repeats. */
    public static int[] adShowSort;
    public static int[] uniqueSort;
    /** True until the launcher has filtered the order by the platforms switched on. */
    public static boolean sortPending = true;

    /** Ad containers by slot key. */
    public static final HashMap<String, AdContainer> adContainers = new HashMap<>();

    /** The blocked pattern; null while the server sent none, and then no ad is checked. */
    public static Pattern blockPattern;
    /** No toast when an ad is found blocked. */
    public static boolean quietMode;
    /** Blocked ads are dropped from the list handed back. */
    public static boolean removeMatched = true;

    public interface DataCallback {
        void onDataLoaded(Object data);
    }

    /**
     * Receives the list verifyAds hands back. With no check run it gets the caller's own list
     * object; otherwise it gets whatever the check passes to Mode.
     */
    public interface VerifyCallback {
        void onVerified(Object verifyData);
    }

    public interface Listener {
        void onResult(List result);
    }

    /** The check's callback: hands the checked list to the waiting VerifyCallback. */
    public static final class Mode implements Listener {
        public final VerifyCallback callback;

        public Mode(VerifyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(List result) {
            callback.onVerified(result);
        }
    }

    /** Reads "1,2,3,4"-style text; blank or unreadable text gives the order 1, 2, 3, 4. */
    public static void parseSortConfig(String value) {
        // This default is used when the value is blank or when any part fails to parse. A partial
        // parse is thrown away, so "2,x" keeps 1, 2, 3, 4.
        int[] sort = {1, 2, 3, 4};
        if (CoreUtil.isNotBlank(value)) {
            try {
                String[] parts = value.split(",");
                int[] parsed = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    // Trim lets "2, 1" parse as 2 then 1. An empty part, as in "1,,2", throws and
                    // falls back to the default. Values are not checked for range or repeats, so
                    // "2,2,9" is stored as it is.
                    parsed[i] = Integer.parseInt(parts[i].trim());
                }
                sort = parsed;
            } catch (NumberFormatException e) {
                CoreUtil.logError("ADControl", "bad sort config " + value);
            }
        }
        // The field is always replaced, so a bad value also resets any earlier order to the
        // default.
        adShowSort = sort;
    }

    /**
     * The slot key of the config; a config without one gets "_$" plus its ad type, e.g. _$INFO.
     * The config is pointed at the platform slots the dynamic config has for that key, in the
     * show order (adShowSort, else 1 CSJ, 2 TX, 3 KS, 4 HW): the first in the config itself, the
     * others following as next. Without a slot the config stays unavailable.
     */
    public static String resolveKey(AdConfig config) {
        String key = CoreUtil.isBlank(config.key) ? "_$" + config.adType : config.key;
        // The dynamic config is loaded first so that platformSlots is filled before the lookups
        // below.
        AppConfig.loadDynamicConfig();
        // The config is cleared first so it keeps no stale type, id or chain from an earlier
        // resolve, or from a key that now has no slot.
        config.type = 0;
        config.adId = null;
        config.next = null;
        AdConfig last = null;
        // Example: with adShowSort 2,1 and the key present under types 1 and 2, type 2 fills
        // config itself and type 1 becomes a copy linked as config.next. Types without the key are
        // skipped, and a type repeated in the order adds its slot again.
        for (int type : adShowSort != null ? adShowSort : new int[]{1, 2, 3, 4}) {
            Map slots = AppConfig.platformSlots.get(type);
            Object id = slots == null ? null : slots.get(key);
            if (id == null) {
                continue;
            }
            // Only the first slot found reuses the caller's object. Each later slot is a fresh
            // copy of the shared fields, appended after last.
            AdConfig slot = config;
            if (last != null) {
                slot = new AdConfig();
                slot.module = config.module;
                slot.style = config.style;
                slot.mode = config.mode;
                slot.extra = config.extra;
                slot.adType = config.adType;
                slot.appKey = config.appKey;
                last.next = slot;
            }
            slot.key = key;
            slot.customId = key;
            slot.type = type;
            // Numeric ids are written as whole numbers, so a parsed 123.0 becomes "123", not
            // "123.0".
            slot.adId = id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
            last = slot;
        }
        // The key is returned even when no platform had a slot for it.
        return key;
    }

    /** An info-flow ad needs a live activity, a frame and a config. */
    public static boolean canShowInfoAd(Activity activity, AdFixLayout layout, AdConfig config, AdFailCallback callback) {
        return config != null && layout != null && CoreUtil.AndroidContextUtil.isContextAlive(activity);
    }

    /**
     * Hands the ads back through the callback: at once when no pattern is set, otherwise after the
     * blocked check ran in the background (blocked ads removed when removeMatched).
     */
    public static void verifyAds(VerifyCallback callback, List ads) {
        // The field is read once into a local, so a pattern set by applyPs during this call does
        // not split the run.
        Pattern pattern = blockPattern;
        // A null or empty list skips the check and goes straight back on the calling thread.
        if (pattern == null || ads == null || ads.isEmpty()) {
            callback.onVerified(ads);
            return;
        }
        // The task gets its own copy of the list, so later changes to ads by the caller do not
        // reach the check.
        CoreUtil.ThreadUtil.runInBackground(new AdTask(1, new ArrayList<Object>(ads), pattern, new Mode(callback)));
    }

    /**
     * True when the node's class name, or that of any view below it, matches the pattern. Each
     * node is looked at once.
     */
    public static boolean containsBlockedView(HashSet visited, Object node, Pattern pattern) {
        // visited stops repeat visits and loops. A node seen before, or null, counts as not
        // blocked.
        if (node == null || !visited.add(node)) {
            return false;
        }
        // find() matches anywhere in the fully qualified class name, so a short literal matches
        // every class name that contains it.
        if (pattern.matcher(node.getClass().getName()).find()) {
            return true;
        }
        // Only ViewGroups are walked into. The walk is depth-first and stops at the first match.
        if (node instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) node;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsBlockedView(visited, group.getChildAt(i), pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The blocked names from the server; each is taken literally. */
    public static void applyPs(String[] names) {
        StringBuilder regex = new StringBuilder();
        for (String name : names) {
            if (CoreUtil.isNotBlank(name)) {
                if (regex.length() > 0) {
                    regex.append('|');
                }
                // Trimming and quoting make regex characters match themselves. For example,
                // {"a.B", " ", "C"} gives \Qa.B\E|\QC\E, and the blank name is skipped.
                regex.append(Pattern.quote(name.trim()));
            }
        }
        // An empty array, or one of only blank names, clears the pattern, which turns the check
        // off.
        blockPattern = regex.length() > 0 ? Pattern.compile(regex.toString()) : null;
    }

    /**
     * The server's switches of the blocked check, a number: bit 1 no toast when an ad is found
     * blocked (quietMode), bit 2 blocked ads are kept in the list (removeMatched off). An empty
     * or unreadable value changes nothing.
     */
    public static void applySs(Object switches) {
        if (switches == null || CoreUtil.isBlank(String.valueOf(switches))) {
            return;
        }
        int bits;
        try {
            // Text such as "2.0" or "x" fails to parse and leaves both flags as they were.
            bits = Integer.parseInt(String.valueOf(switches).trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Example: 3 sets quietMode and keeps blocked ads. 0 clears quietMode and removes them.
        // Bits above 2 are ignored.
        quietMode = (bits & 1) != 0;
        removeMatched = (bits & 2) == 0;
    }

    /** Debug: fake ads (FakeAdView, FakeLscrAdActivity) stand in for the SDKs' (key "fake_ad"). */
    public static Boolean fakeAdsEnabled;

    public static boolean isFakeAdsEnabled() {
        // The preference is read once and cached. A later change to "fake_ad" is only seen after
        // fakeAdsEnabled is set back to null.
        if (fakeAdsEnabled == null) {
            fakeAdsEnabled = StorageRoot.SpStore.instance.prefs.getBoolean("fake_ad", false);
        }
        return fakeAdsEnabled;
    }

    /** The fake lock-screen ad closed: another screen ad may show. */
    public static void onFakeAdClosed() {
        AdLoadState.reset();
    }
}
