/*
 * Holds no state: each call of run() makes one call to CrashReportHandler.reportSavedCrash.
 */
package com.by.telrino.adhelper.helper;

/**
 * Work after each Umeng setup: a crash saved on the previous run is reported now that the
 * analytics SDK may be up.
 */
public final class UMengPostInit {

    public static void run() {
        CrashReportHandler.reportSavedCrash();
    }
}
