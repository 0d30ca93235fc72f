// Stand-in for the ID-card camera library's file helper (not served): the capture screen saves its
// pictures in one cache folder, which clearCache deletes.
package com.wildma.idcardcamera.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "idcardcamera");
    }

    public static void clearCache(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
