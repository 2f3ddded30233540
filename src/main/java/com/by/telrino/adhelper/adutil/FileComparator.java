package com.by.telrino.adhelper.adutil;

import java.io.File;
import java.util.Comparator;

/**
 * Orders log files newest first: kind 0 by name (day names sort by date), kind 2 by last change
 * time. Any other kind orders by name, oldest first.
 */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        switch (kind) {
            case 0:
                return b.getName().compareTo(a.getName());
            case 2:
                return Long.compare(b.lastModified(), a.lastModified());
            default:
                return a.getName().compareTo(b.getName());
        }
    }
}
