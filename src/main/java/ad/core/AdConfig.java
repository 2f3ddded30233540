/*
 * Plain data for one ad slot, read through its getters. The adapters switch on type, getName joins
 * module and key, and isAvailable decides whether the slot can be requested. next and hasNext let
 * a caller walk on to the following slot in the chain.
 */
package ad.core;

/**
 * One ad slot: the logical slot (module and key) as the app asks for it, and the platform slot it
 * resolves to. Slots with fallbacks form a chain through next.
 */
public final class AdConfig {
    /**
     * The ad kind. AdEventReporter.buildEventName and FakeAdView switch on the ordinal, so the
     * order is fixed: 1 info, 2 info left, 3 banner, 4 video, 5 screen (lscr), 6 oppo.
     */
    public enum AdType {
        /**
         * COOPEN is ordinal 0 and must stay first; inserting a constant anywhere before OPPO
         * shifts the numbers those switches depend on.
         */
        COOPEN, INFO, INFO_LEFT, BANNER, VIDEO, SCREEN, OPPO
    }

    /**
     * How an info-flow ad is laid out in the page that hosts it.
     */
    public enum AdStyle {
        NORMAL, LIST, DIALOG
    }

    public String module;
    public String key;
    public AdStyle style;
    /**
     * The caller's position of the slot, e.g. the row of a list ad.
     */
    public int mode;
    public Object extra;
    public AdType adType;
    /**
     * The platform: 1 CSJ, 2 TX (GDT), 3 KS, 4 HW; 0 when the slot is not resolved.
     */
    public int type;
    /**
     * The platform's own slot id.
     */
    public String adId;
    public String customId;
    public String appKey;
    /**
     * The following slot of the chain; null ends it.
     */
    public AdConfig next;

    public int getType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }

    public String getName() {
        // For module "public" and key "main_lscr" this gives "public_main_lscr".
        return module + "_" + key;
    }

    /**
     * A slot can be requested when it names a known platform and a platform slot id.
     */
    public boolean isAvailable() {
        // Type 0 or 5 fails, and so does a null or empty adId; type 2 with a non-empty adId
        // passes.
        return type >= 1 && type <= 4 && adId != null && !adId.isEmpty();
    }

    public boolean hasNext() {
        return next != null;
    }

    public AdConfig next() {
        return next;
    }

    @Override
    public String toString() {
        return "AdConfig{" + module + "/" + key + ", " + adType + ", type=" + type + ", adId=" + adId
                + ", style=" + style + ", mode=" + mode + "}";
    }
}
