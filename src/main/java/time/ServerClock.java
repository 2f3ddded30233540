/*
 * Adds TimeSync.serverOffset, which is 0 until set, to the local clock.
 */
package time;

public final class ServerClock {
    /**
     * Local clock corrected by the server offset, in ms.
     */
    public static long now() {
        return System.currentTimeMillis() + TimeSync.serverOffset;
    }
}
