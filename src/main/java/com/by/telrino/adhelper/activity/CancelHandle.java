/*
 * Holds at most one Cancellable; the field stays null until work is attached.
 */
package com.by.telrino.adhelper.activity;

/**
 * Lets a dialog's cancel stop the work it was waiting for.
 */
public final class CancelHandle {

    public interface Cancellable {
        void cancel();
    }

    public Cancellable cancellable;
}
