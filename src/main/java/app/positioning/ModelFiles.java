/*
 * Keeps model files under the app's private files directory. init fixes the base path and creates
 * its model folder, the getters build fixed file paths inside that folder, and copyAssetDir copies
 * a bundled asset folder into a target directory. init must run first: until then baseDir is empty
 * and every getter returns a relative path.
 */
package app.positioning;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ModelFiles {

    /**
     * Ends with a separator once set, so the getters can append names directly.
     */
    public static String baseDir = "";

    public static void init(Context context) {
        File filesDir = context.getFilesDir();
        // If the files directory is null, baseDir keeps its previous value and no folder is made.
        if (filesDir != null) {
            baseDir = filesDir.getAbsolutePath() + File.separator;
            ensureDirectory(getModelDirectory());
        }
        new StringBuilder().append("base dir ").append(baseDir);
    }

    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static String getModelDirectory() {
        return baseDir + "VDRSDK" + File.separator;
    }

    public static String getTcnXgbModelPath() {
        return getModelDirectory() + "tcn_xgb_v1.model";
    }

    public static String getTcnDnnModelPath() {
        return getModelDirectory() + "tcn_dnn_v1.model";
    }

    public static String getTrainModelPath() {
        return getModelDirectory() + "train_model4.model";
    }

    public static String getElevatedRoadModelPath() {
        return getModelDirectory() + "elevated_road_detection.model";
    }

    public static boolean fileExists(String path) {
        File obj = new File(path);
        if (obj.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Copies only the top level of the asset folder, one file at a time through a 1 KB buffer; an
     * empty or null listing leaves the target untouched.
     */
    public static void copyAssetDir(Context ctx, String assetsFilePath, String realFilePath) {
        try {
            String[] fileNames = ctx.getAssets().list(assetsFilePath);
            if (fileNames != null && fileNames.length > 0) {
                File file = new File(realFilePath);
                file.mkdirs();
                // Any exception jumps to the silent catch below, ending the loop, so later files
                // are skipped and the caller gets no signal.
                for (String fileName : fileNames) {
                    if (TextUtils.isEmpty(fileName)) continue;
                    File src = new File(assetsFilePath, fileName);
                    File dest = new File(realFilePath, fileName);
                    InputStream is = ctx.getAssets().open(src.getPath());
                    FileOutputStream fos = new FileOutputStream(dest);
                    int size = -1;
                    byte[] buffer = new byte[1024];
                    while ((size = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, size);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                }
            }
        } catch (Exception e) {
        }
    }
}
