/*
 * Deletes single files or whole directory trees, and finds the absolute path of an app storage
 * directory, using external storage first and internal storage as the fallback.
 */
package app.tracking;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * 递归删除文件目录（包括文件和文件夹）
     *
     * @param fileOrDirectory 需删除的文件/路径
     */
    public static void deleteRecursively(final File fileOrDirectory) {
        // A null or already-missing target does nothing, so deleting the same path twice is
        // harmless.
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else {
            // Children are deleted before their directory because File.delete fails on a non-empty
            // directory. listFiles returns null on an I/O error, and then only the directory
            // itself is tried.
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
            fileOrDirectory.delete();
        }
    }

    /**
     * 根据路径，删除文件
     *
     * @param dirPath 路径
     */
    public static void deletePath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        deleteRecursively(new File(dirPath));
    }

    public static String getExternalOrInternalDir(Context context, String path) {
        File target = null;
        try {
            target = context.getExternalFilesDir(path);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // getExternalFilesDir returns null when external storage is unavailable. The fallback
        // builds the same subdirectory under getFilesDir, so path "logs" gives <filesDir>/logs,
        // created by mkdirs. A null or empty path uses getFilesDir itself.
        if (target == null) {
            if (TextUtils.isEmpty(path)) {
                target = context.getFilesDir();
            } else {
                target = new File(context.getFilesDir().getAbsolutePath() + File.separator + path);
                target.mkdirs();
            }
        }

        return target != null ? target.getAbsolutePath() : "";
    }
}
