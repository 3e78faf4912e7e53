// Stand-in for utilcode's FileUtils: file checks, folder creation and deletion.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExists(String filePath) {
        // A content URI gives false here, while utilcode on Android 10 and later also tries such a
        // path through the content resolver.
        return filePath != null && !filePath.trim().isEmpty() && isFileExists(new File(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null || dirPath.trim().isEmpty()) return false;
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** Deletes a file or a folder with all it holds. */
    public static boolean delete(String filePath) {
        return filePath != null && !filePath.trim().isEmpty() && delete(new File(filePath));
    }

    private static boolean delete(File file) {
        if (!file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) for (File c : children) if (!delete(c)) return false;
        return file.delete();
    }
}
