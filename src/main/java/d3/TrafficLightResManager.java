/*
 * Downloads a zipped traffic-light resource package for an id, unpacks it under the app's private
 * files directory, and records in SharedPreferences that the key is cached and where the files
 * live. The two singletons differ only in their prefs file and their unzip and res directories;
 * both share the zip directory. init must run first: without a context, downloads return false and
 * paths are empty. A requestDownload task skips ids already in downloadingIds, then takes the
 * class lock and calls downloadRes, which builds the key and runs downloadAndUnzip. getResPath
 * reports the res directory when the current resValue id is cached.
 */
package d3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.FileUtil;
import com.didi.hawaii.utils.PushPacket;
import app.tracking.ZipUtils;

import e2.AsyncExecutor;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TrafficLightResManager {

    public static final String LOG_TAG = "TrafficLightResManager";

    /**
     * These paths are relative to Context.getFilesDir(); the constructor uses the V2 values in
     * place of the instance defaults when useV2 is true.
     */
    public static final String UNZIP_V2_DIR = "/hwcf/trafficlight_unzip2/";
    public static final String ZIP_DIR_DEFAULT = "/hwcf/trafficlight_zip/";
    public static final String RES_V2_DIR = "/hwcf/trafficlight_new_res/";
    public static final String PREFS_NAME_V2 = "didi-map-trafficlightV2";


    public String prefsName = "didi-map-trafficlight"; // 根据资源Id记录资源状态
    public String unzipDir = "/hwcf/trafficlight_unzip/"; // 临时解压目录 等结束后删除
    public String resDir = "/hwcf/trafficlight_res/"; // 最终结果资源文件存放，相对内部路径
    public String zipDir = ZIP_DIR_DEFAULT; // 下载的压缩包在内部存储的相对路径（ id_name.zip）
    /**
     * Shared by every key, so it holds only the path from the most recent successful download.
     */
    public static final String RES_PATH_KEY = "res_path";

    // 数据版本，默认为旧版本，传值为true是新版本
    public boolean useV2 = false;


    public static final String ZIP_SUFFIX = ".zip";

    @SuppressLint("StaticFieldLeak")
    public static TrafficLightResManager instance;

    @SuppressLint("StaticFieldLeak")
    private static TrafficLightResManager v2Instance;

    /**
     * Instance-wide and overwritten by each requestDownload call; downloadAndUnzip reads it rather
     * than taking a url parameter.
     */
    public String downloadUrl;
    public Context context;
    public SharedPreferences prefs;

    public TrafficLightResValue resValue;
    /**
     * Suffix joined to an id by buildKey, so id 42 gives the key "42_res".
     */
    public final String keyTag = "res";



    /**
     * With false the field initializers stay in effect; with true the prefs name, unzip directory
     * and res directory switch to the V2 constants.
     */
    public TrafficLightResManager(boolean useV2) {
        this.useV2 = useV2;
        if (useV2) {
            this.prefsName = PREFS_NAME_V2;
            this.unzipDir = UNZIP_V2_DIR;
            this.resDir = RES_V2_DIR;
            this.zipDir = ZIP_DIR_DEFAULT;
        }
    }

    public static TrafficLightResManager getInstance() {
        if (null == instance) {
            instance = new TrafficLightResManager(false);
        }
        return instance;
    }

    public static TrafficLightResManager getV2Instance() {
        // The new version has its own instance with its own directories and prefs name.
        if (null == v2Instance) {
            v2Instance = new TrafficLightResManager(true);
        }
        return v2Instance;
    }

    /**
     * An id is added before its download and removed afterwards, so a second request for the same
     * id during that time is logged and dropped.
     */
    public final ConcurrentSet<Long> downloadingIds = new ConcurrentSet<>();


    /**
     * The prefs file comes from prefsName, so the V2 instance reads and writes a separate file
     * from the old one.
     */
    public void init(Context context, TrafficLightResValue resValue) {
        this.context = context;
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.resValue = resValue;
    }

    /**
     * Returns at once; the fetch and unpack run on AsyncExecutor.
     */
    public void requestDownload(final long id, final String url) {
        // The url is set again in the shared field under a lock right before the task downloads,
        // so each task reads its own url.
        downloadUrl = url;
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (downloadingIds.contains(id)) {
                    HWLog.log(LOG_TAG, "id=" + id + " is downloading");
                    return;
                }
                downloadingIds.add(id);
                boolean result;
                // Locking the class object, not the instance, means downloads from both singletons
                // run one at a time, which matters because both delete and write the same zip
                // directory.
                synchronized (TrafficLightResManager.class) {
                    downloadUrl = url;
                    result = downloadRes(id);
                }
                // downloadAndUnzip catches exceptions and returns false, so the id is also
                // released after a failed download.
                downloadingIds.remove(id);
                HWLog.log(LOG_TAG, "id=" + id + "_" + keyTag + " has downloaded in TrafficLightManager:" + result);
            }
        });

    }

    public final String buildKey(long id, String name) {
        return id + "_" + name;
    }

    /**
     * Falls back to the stored path string, which is "" when init was not called or nothing was
     * saved.
     */
    public String getResPath() {
        if (resValue == null) {
            return prefs != null ? prefs.getString(RES_PATH_KEY, "") : "";
        }

        String key = buildKey(resValue.resId, keyTag);
        boolean isCached = isCached(key);
        if (!isCached) {
            return prefs != null ? prefs.getString(RES_PATH_KEY, "") : "";
        } else {
            return getNativeResPath();
        }
    }

    public boolean hasCachedRes(long id){
        String key = buildKey(id, keyTag);
        return isCached(key);
    }

    /**
     * apply updates the in-memory prefs at once and writes them to disk in the background.
     */
    public final void saveResState(String resName, String resPath) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(resName, true);
        editor.putString(RES_PATH_KEY, resPath);
        editor.apply();
    }

    public final boolean isCached(String name) {
        return prefs != null && prefs.getBoolean(name, false);
    }

    public final boolean downloadRes(long id) {
        String key = buildKey(id, keyTag);
        return downloadAndUnzip(key);
    }

    /**
     * Example: key "42_res" gives <filesDir>/hwcf/trafficlight_unzip/42_res/ for the old version.
     */
    public final String getUnzipPath(String key) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + unzipDir + key + File.separator;
    }

    /**
     * Returns true without fetching when the key is already cached; otherwise it fetches, writes
     * the zip, unpacks it and replaces the res directory.
     */
    public final boolean downloadAndUnzip(String key) {
        if (context == null) {
            HWLog.log("TrafficLightResManager", "traffic res context empty");
            return false;
        }
        if (isCached(key)) {
            HWLog.log("TrafficLightResManager", key + " has cached return");
            return true;
        }
        final String url = this.downloadUrl;
        String zipDirPath = context.getFilesDir().getAbsolutePath() + zipDir;

        String unzipPath = getUnzipPath(key);

        File unzipFile;

        File zipFile = new File(zipDirPath);

        try {
            NetUtil.NetResponse resp = NetUtil.doGet(url);
            if (resp == null) {
                return false;
            }
            byte[] out = resp.bytResponse;
            if (out == null) {
                return false;
            }
            // Leftovers are deleted only after a non-null response, so a failed fetch keeps the
            // earlier files.
            FileUtil.deleteDir(zipFile);
            FileUtil.deleteDir(new File(unzipPath));

            boolean fileSub = true;

            if (!zipFile.exists()) {
                fileSub = zipFile.mkdirs();
            }

            if (!fileSub) {
                return false;
            }

            // Example: <filesDir>/hwcf/trafficlight_zip/42_res.zip.
            String zipPath = zipDirPath + key + ZIP_SUFFIX;
            zipFile = new File(zipDirPath);
            fileSub = true;
            if (!zipFile.exists()) {
                fileSub = zipFile.mkdir();
            }
            if (!fileSub) {
                return false;
            }

            int writeSucCount = PushPacket.writeFile(out, zipPath, false);
            HWLog.log(LOG_TAG, "download " + zipPath + ", length=" + writeSucCount);

            // A write count of 0 is treated as failure.
            if (writeSucCount == 0) {
                return false;
            } else {
                boolean unzipSuc = ZipUtils.unzip(zipPath, unzipPath);
                if (unzipSuc) {
                    String resPath = getNativeResPath();
                    File resFile = new File(resPath);
                    // The res directory is the same for every id, so each successful download
                    // replaces the previous package's files.
                    FileUtil.deleteDir(resFile);
                    if (prefs != null) {
                        // Clearing removes every key's cached flag, so after saveResState below
                        // only this key counts as cached.
                        prefs.edit().clear().apply();
                    }
                    boolean res = true;
                    if (!resFile.exists()) {
                         res = resFile.mkdirs();
                    }
                    if (!res) {
                        return false;
                    }
                    unzipFile = new File(unzipPath);
                    HWLog.log(LOG_TAG, "copy file to res native path:" + resPath);

                    FileUtil.copyDir(unzipPath, resPath, resPath);

                    FileUtil.deleteDir(unzipFile);
                    // zipFile points at the whole zip directory, not the single zip file.
                    FileUtil.deleteDir(zipFile);

                    saveResState(key, resPath);
                    HWLog.log(LOG_TAG, "unzip res suc");
                }
                // A failed unzip leaves the zip, the temp directory and the prefs unchanged.
                return unzipSuc;
            }
        } catch (Exception e) {
            HWLog.log(LOG_TAG, "download error = " + e);
        }

        return false;
    }

    /**
     * The path does not depend on the key.
     */
    public final String getNativeResPath() {
        if (context == null) {
            return "";
        }

        return context.getFilesDir().getAbsolutePath() + resDir;
    }

    // Thread-safe set backed by a ConcurrentHashMap
    public static class ConcurrentSet<T> extends AbstractSet<T> {

        /**
         * The map's keys form the set and every value is TRUE; contains is inherited from
         * AbstractCollection and walks iterator() instead of doing a map lookup.
         */
        public final ConcurrentMap<T, Boolean> map = new ConcurrentHashMap<T, Boolean>();

        @Override
        public boolean add(T t) {
            // Returns true only when t was not already present.
            return map.put(t, Boolean.TRUE) == null;
        }

        @Override
        public Iterator<T> iterator() {
            // ConcurrentHashMap key-set iterators are weakly consistent and do not throw
            // ConcurrentModificationException while other threads add or remove ids.
            return map.keySet().iterator();
        }

        public int size() {
            return map.size();
        }

        public boolean remove(Object o) {
            // Returns true only when o was present.
            return null != map.remove(o);
        }
    }
}
