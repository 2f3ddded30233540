/*
 * Builds one text from every log by walking two log recorders and then the ad log directory. Each
 * recorder's files are read and passed through that recorder's own formatLog; ad log files are
 * added raw. Every file gets a "== name" header line and a closing newline, so the sections stay
 * apart.
 */
package com.by.telrino.adhelper.helper;

import com.by.telrino.adhelper.adutil.AdSdkLauncher;

import java.io.File;

import logbase.LogRecorder;

/**
 * Puts every log of the app into one text for the developer page: the page visits and the ad
 * statistics in readable form, then the ad log files as written.
 */
public final class LogExporter {

    public String export() {
        StringBuilder s = new StringBuilder();
        LogRecorder[] recorders = {PageVisitLog.InstanceHolder.instance, AdStatHelper.getInstance()};
        for (LogRecorder recorder : recorders) {
            for (File file : recorder.listLogFiles()) {
                s.append("== ").append(file.getName()).append('\n')
                        .append(recorder.formatLog(LogRecorder.readFile(file.getAbsolutePath()))).append('\n');
            }
        }
        // listFiles() gives null when the directory is missing or can't be read, and then no ad
        // logs are added. Subdirectories are skipped.
        File[] adLogs = AdSdkLauncher.logDir.listFiles();
        if (adLogs != null) {
            for (File file : adLogs) {
                if (file.isFile()) {
                    s.append("== ").append(file.getName()).append('\n')
                            .append(LogRecorder.readFile(file.getAbsolutePath())).append('\n');
                }
            }
        }
        return s.toString();
    }

    public static final class Holder {
        /**
         * The exporter is built when Holder is first used.
         */
        public static final LogExporter INSTANCE = new LogExporter();
    }
}
