// Stand-in for the video module's file helper: lists the files of a folder, moves a file, and asks the
// media scanner to pick up a path.
package com.zy.app.videoplay.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.List;
import java.util.Vector;

public final class FileUtils {
    /** The files found by getAllFiles. */
    public static final Vector<File> vecFile = new Vector<>();
    /** The folders getAllFiles went through. */
    public static final Vector<File> fileVector = new Vector<>();

    private FileUtils() {
    }

    public static List<File> getAllFiles(String dirPath) {
        return getAllFiles(dirPath == null ? null : new File(dirPath));
    }

    /** Adds every file under dir (recursively) to vecFile and returns vecFile. */
    public static List<File> getAllFiles(File dir) {
        if (dir != null && dir.isDirectory()) {
            fileVector.add(dir);
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        getAllFiles(child);
                    } else {
                        vecFile.add(child);
                    }
                }
            }
        }
        return vecFile;
    }

    public static boolean moveFile(String fromPath, String toPath) {
        File from = new File(fromPath);
        File to = new File(toPath);
        File parent = to.getParentFile();
        if (!from.isFile() || (parent != null && !parent.isDirectory() && !parent.mkdirs())) {
            return false;
        }
        return from.renameTo(to);
    }

    public static void refreshMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
