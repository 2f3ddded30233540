/*
 * Static time fields with no logic; until assigned, the date is null and both longs are 0.
 */
package time;

import java.util.Date;

/**
 * Server time, taken from the first config response (data.AdConfigCallback).
 */
public final class TimeSync {
    public static Date serverDate;
    /**
     * Server time minus the local clock, in ms.
     */
    public static long serverOffset;
    public static long offsetBase;
}
