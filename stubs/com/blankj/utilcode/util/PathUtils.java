// Stand-in for utilcode's PathUtils: the app's internal data folder.
package com.blankj.utilcode.util;

public final class PathUtils {
    private PathUtils() {
    }

    /** /data/data/<package>, the parent of the files folder. */
    public static String getInternalAppDataPath() {
        return Utils.getApp().getApplicationInfo().dataDir;
    }
}
