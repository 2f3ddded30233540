// Stand-in for the setup entry of the "nfc" module of the collection: each call only sets its flag.
package com.example.nfcentranceguard.application;

public final class NfcInit {
    public static boolean inited;
    public static boolean cleared;

    private NfcInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void clear() {
        cleared = true;
    }
}
