// Stand-in for blankj AndroidUtilCode FileUtils.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes a file or a directory with its contents; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null) return false;
        if (!file.exists()) return true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File c : children) {
                if (!delete(c)) return false;
            }
        }
        return file.delete();
    }
}
