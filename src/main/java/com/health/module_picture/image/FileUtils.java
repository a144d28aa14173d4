/*
 * Resolves a base directory on external storage and a "jkjl" subfolder under it, which
 * getAppFolder creates on demand; getAppFolder relies on getExternalStorageDir, which first checks
 * that storage is mounted.
 */
package com.health.module_picture.image;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static final String TAG = "FileUtils";

    /**
     * 判断是否存在SD卡
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    public static File getExternalStorageDir(Context context) {
        if (isExternalStorageMounted()) {
            // Above API 29 this is the app-specific files directory; on older versions it is the
            // shared external storage root.
            if (Build.VERSION.SDK_INT > 29) {
                return context.getExternalFilesDir(null);
            } else {
                return Environment.getExternalStorageDirectory();
            }

        } else {
            return null;
        }
    }


    /**
     * 获取app文件夹
     */
    public static File getAppFolder(Context context) {
        if (context == null) return null;
        File dir = getExternalStorageDir(context);
        // Null is returned when context is null, storage is unmounted, or the base directory
        // doesn't exist.
        if (dir != null && dir.exists()) {
            File appFolder = new File(dir, "jkjl");
            if (!appFolder.exists()) {
                appFolder.mkdirs();
            }
            return appFolder;

        } else {
            return null;
        }

    }
}
