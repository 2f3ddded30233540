/*
 * Accepts only regular files with a length above zero whose names end in ".log"; null paths,
 * directories and empty files are rejected.
 */
package com.by.telrino.adhelper.helper;

import java.io.File;
import java.io.FileFilter;

public final class LogFileFilter implements FileFilter {
    public LogFileFilter() {
        super();
    }

    @Override
    public final boolean accept(File pathname) {
        if (pathname == null) {
            return false;
        } else if (pathname.isFile() && pathname.length() > 0L && pathname.getName().endsWith(".log")) {
            return true;
        } else {
            return false;
        }
    }
}
