/*
 * Holds one shared object that code can synchronize on; it carries no other state.
 */
package compat;

/**
 * Lock object left by the colour lookups of the developer dialogs.
 */
public final class ColorCompat {
    public static final Object lock = new Object();
}
