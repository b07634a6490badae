/*
 * Deletes a file or a whole directory tree: deleteDir wraps the path in a File and deleteFile
 * recurses into children depth-first before deleting each node itself.
 */
package com.dormelia.android.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 删除目录及其中所有文件
     */
    public static void deleteDir(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        // Runs after the children are removed, because a directory must be empty to be deleted;
        // the boolean result is discarded.
        file.delete();
    }
}
