// Stand-in for the collection's core module setup: init only sets a flag.
package core;

public final class CoreInit {
    public static boolean inited;

    private CoreInit() {
    }

    public static void init() {
        inited = true;
    }
}
