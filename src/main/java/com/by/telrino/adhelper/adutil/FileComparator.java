/*
 * Sorts log files newest first by reversing the argument order, so the larger timestamp or name
 * comes earlier; for day names, a later date sorts ahead of an earlier one.
 */
package com.by.telrino.adhelper.adutil;

import java.io.File;
import java.util.Comparator;

/**
 * Orders log files newest first: kind 2 by last change time, any other kind (0) by name (day
 * names sort by date).
 */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        if (kind == 2) {
            // For files changed at 100 and 200, b=200 against a=100 gives a positive result, so
            // the 200 file comes first.
            return Long.compare(b.lastModified(), a.lastModified());
        }
        return b.getName().compareTo(a.getName());
    }
}
