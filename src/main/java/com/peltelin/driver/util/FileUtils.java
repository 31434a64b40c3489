/*
 * Static helpers for local files and for content URIs resolved through the application's
 * ContentResolver. The cleanup path starts at cleanExpiredFiles. For a single file it deletes the
 * file outright. For a directory it walks the direct entries, deletes those older than the expiry
 * window and renames any over 10 MB to a "-1.txt" name, after first calling scanExpiredFiles,
 * which calls collectFileSizes when any expired file exists. Age is measured as
 * TimeUtils2.getCurrentTimeMillis minus File.lastModified. Several stream and URI helpers report
 * failure by returning false or null, or by printing the stack trace.
 */
package com.peltelin.driver.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.peltelin.driver.app.HHDriverApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public abstract class FileUtils {
    /**
     * Lists only regular files of dir and maps each name to its size in whole kilobytes, rounded
     * down: a 2,047-byte file maps to 1 and a 500-byte file to 0. A null listing, as when dir is
     * not a readable directory, returns at once.
     */
    public static void collectFileSizes(@NonNull File dir) {
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file != null && file.isFile();
            }
        });
        if (files == null) {
            return;
        }
        HashMap fileSizeMap = new HashMap<>();
        for (File file : files) {
            if (file == null || file.isDirectory()) {
                continue;
            }
            long sizeKB = file.length() / 1024L;
            fileSizeMap.put(file.getName(), Long.valueOf(sizeKB));
        }
    }

    /**
     * Returns true only when the output file opened and the whole copy finished without an
     * exception; a null or empty path or a null stream returns false before any file is created.
     */
    public static boolean writeStreamToFile(String path, InputStream inputStream) {
        boolean result = false;
        if (path == null || path.length() <= 0 || inputStream == null) {
            return false;
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(path);
            try {
                IoUtils.copyStream(inputStream, outputStream);
            } finally {
                // Closing in finally releases the output file handle even when the copy throws.
                IoUtils.closeQuietly(outputStream);
            }
            // Reached only if copyStream returned normally, so an interrupted write leaves result
            // false.
            result = true;
        } catch (Exception ignored) {
            // ignore
        }
        return result;
    }

    /**
     * Returns null when the resolver reports the content missing; only FileNotFoundException is
     * caught, so other exceptions from openInputStream reach the caller, who owns the returned
     * stream.
     */
    public static InputStream openUriInputStream(Uri uri) {
        InputStream inputStream = null;
        try {
            ContentResolver resolver = HHDriverApplication.getInstance().getContentResolver();
            inputStream = resolver.openInputStream(uri);
        } catch (FileNotFoundException ignored) {
            // 文件不存在
        }
        return inputStream;
    }

    /**
     * Uses the URI's path component as a local file path, so it fits file-scheme URIs; an
     * IOException is only printed, and the caller gets no signal of failure.
     */
    public static void writeBytesToUri(Uri uri, byte[] data) {
        String filePath = uri.getPath();
        OutputStream outputStream = null;

        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(filePath));
            outputStream.write(data);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The filter accepts only regular files whose age exceeds expireMillis, so a file exactly
     * expireMillis old does not count. When at least one such file exists, sizes of every file in
     * the directory are collected, not only the expired ones.
     */
    public static void scanExpiredFiles(File directory, final long expireMillis) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file != null
                        && file.isFile()
                        && TimeUtils2.getCurrentTimeMillis() - file.lastModified() > expireMillis;
            }
        });
        if (files != null && files.length != 0) {
            collectFileSizes(directory);
        }
    }

    /**
     * Not recursive: subdirectories are skipped, so only direct entries are aged or rotated.
     */
    public static void cleanExpiredFiles(File path, long expireMillis) {
        if (path == null || !path.exists()) {
            return;
        }
        // A plain file path is deleted without checking its age; listFiles on it then returns
        // null, so the method ends below.
        if (path.isFile()) {
            path.delete();
        }

        scanExpiredFiles(path, expireMillis);

        File[] files = path.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                continue;
            }

            // Deletion does not skip the size check below, but a deleted file reports length 0 and
            // exists() false, so it is never renamed.
            if (TimeUtils2.getCurrentTimeMillis() - file.lastModified() > expireMillis) {
                file.delete();
            }

            String filePath = file.getAbsolutePath();
            // The limit is in kilobytes: the file must exceed 10,240 KB, that is, be at least
            // 10,486,784 bytes. The suffix test keeps a rotated file from being rotated again, so
            // app.log becomes app.log-1.txt once.
            if (file.length() / 1024L > 10L * 1024L && !filePath.endsWith("-1.txt")) {
                String newPath = filePath + "-1.txt";
                File targetFile = new File(newPath);
                // Only one rotated copy per file is kept: any earlier file at the target name is
                // removed first.
                if (targetFile.exists() && targetFile.isFile()) {
                    targetFile.delete();
                }
                if (file.exists()) {
                    file.renameTo(targetFile);
                }
            }
        }
    }

    /**
     * A file-scheme URI yields its path directly; any other scheme is queried and the first row's
     * DATA column is read. Returns null when the query gives no cursor, no rows or no such column.
     */
    public static String getPathFromUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            ContentResolver resolver = HHDriverApplication.getInstance().getContentResolver();
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    // The data column is looked up by name, because the projection passed to
                    // query is null.
                    int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (dataIndex >= 0) {
                        path = cursor.getString(dataIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return path;
    }
}
