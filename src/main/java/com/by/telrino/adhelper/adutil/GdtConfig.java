package com.by.telrino.adhelper.adutil;

/**
 * State of the GDT (Tencent) SDK setup.
 */
public final class GdtConfig {
    /** Set once the GDT SDK has been initialised. */
    public static boolean initialized;
}
