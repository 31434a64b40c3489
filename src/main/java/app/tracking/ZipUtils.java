/*
 * Extracts the entries of a zip archive into a destination directory, creating parent directories
 * as needed and skipping any entry whose name contains "../". Returns true when every entry is
 * read without an exception. Otherwise it returns false, and the files already written stay on
 * disk.
 */
package app.tracking;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     *  @param srcFilePath 需要解压的压缩包所在完整路径
     *  @param descDirPath 需要接压出文件的目录完整路径
     */
    public static boolean unzip(String srcFilePath, String descDirPath) {
        File diskFile = new File(srcFilePath);
        File descDir = new File(descDirPath);
        // The result of mkdirs is not checked, so a failure to create the root only shows up
        // later, as an exception from FileOutputStream.
        if (!descDir.exists()) {
            descDir.mkdirs();
        }
        ZipFile zip = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            zip = new ZipFile(diskFile);
            String name = null;
            Enumeration<?> enumeration = zip.entries();
            ZipEntry entry;
            while (enumeration.hasMoreElements()) {
                entry = (ZipEntry) enumeration.nextElement();
                name = entry.getName();
                // Skipping names that contain "../" keeps entries from being written outside
                // descDirPath.
                if (name.contains("../")) {
                    continue;
                }
                in = zip.getInputStream(entry);
                String descFilePath = descDirPath + "/" + name;
                descFilePath = descFilePath.replace("\\*", "/");
                // The parent is everything before the last '/'. With descDirPath "/d" and entry
                // "a/b.txt" the path is "/d/a/b.txt" and the parent is "/d/a". A directory entry
                // "a/" gives "/d/a/", so its parent is "/d/a" itself.
                String ascFilePath1 = descFilePath.substring(0, descFilePath.lastIndexOf('/'));
                File file = new File(ascFilePath1);
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(descFilePath);
                // A directory entry was already created as its own parent, so only files are
                // copied. The copy runs in 4096-byte chunks until read returns -1.
                if (!file.isDirectory()) {
                    out = new FileOutputStream(descFilePath);
                    byte[] buffer = new byte[4096];
                    int readed;
                    while ((readed = in.read(buffer)) >= 0) {
                        out.write(buffer, 0, readed);
                    }
                    // The current input and the output of each file are closed inside the loop.
                    in.close();
                    out.close();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the archive and any stream left open when an exception stopped a copy
            // part-way.
            try {
                if (zip != null) {
                    zip.close();
                }
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}
