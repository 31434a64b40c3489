/*
 * Keeps audio byte arrays either in memory or as files in the app cache directory, plus a separate
 * map of status flags per raw key. Memory entries are keyed by normalizeKey, which upper-cases the
 * KEY_GENERATOR output, while file names are the upper-cased md5 of the raw key; readBytes tries
 * memory first, then the file. Callers set STATE_READY or STATE_PENDING themselves, and markReady
 * only changes keys already present. getInstance uses double-checked locking on a volatile field,
 * but the maps themselves are not locked.
 */
package com.didi.sdk.foundation.msg_audio_player;

import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.tools.utils.HashUtils;
import com.didi.sdk.tools.utils.IoUtils;
import com.didichuxing.foundation.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class AudioFileCache {
    public static final int STATE_READY = 0;
    public static final int STATE_PENDING = 1;
    public static final String ANNOUNCE_TAG = "announce";
    public static volatile AudioFileCache instance;

    /**
     * Keyed by the raw key string, not by normalizeKey.
     */
    public final HashMap<String, Integer> statusMap = new HashMap<>();

    /**
     * Memory entries stay while their key strings are held in memoryKeys.
     */
    public final WeakHashMap<String, byte[]> memoryCache = new WeakHashMap<>();

    /**
     * Items are only ever added here, so every memory entry stays reachable for as long as this
     * instance lives.
     */
    private final HashSet<String> memoryKeys = new HashSet<>();

    // 懒加载单例模式
    public static AudioFileCache getInstance() {
        if (instance == null) {
            synchronized (AudioFileCache.class) {
                if (instance == null) {
                    instance = new AudioFileCache();
                }
            }
        }
        return instance;
    }

    // 读取字节数组：内存 -> 磁盘
    public byte[] readBytes(String key) {
        // A memory miss falls back to the file whose name getCachePath derives from the raw key.
        byte[] data = memoryCache.get(normalizeKey(key));
        if (data == null) {
            try {
                String cacheFilePath = getCachePath(key);
                FileInputStream fileInputStream = new FileInputStream(cacheFilePath);
                data = StreamUtils.readAll(fileInputStream);
            } catch (IOException e) {
                // A missing file also lands here, so null means either not cached or unreadable.
                return null;
            }
        }

        return data;
    }

    public void cacheInMemory(String key, byte[] bytes) {
        writeBytes(key, bytes, true);
    }

    public void writeBytes(String key, byte[] bytes, boolean saveInMemory) {
        // Null or empty arrays are ignored, so nothing is stored and isCached stays false for such
        // a write.
        if (bytes == null || bytes.length == 0) {
            return;
        }
        // Exactly one tier is written per call; cacheInMemory always picks memory.
        if (saveInMemory) {
            String memoryKey = normalizeKey(key);
            memoryKeys.add(memoryKey);
            memoryCache.put(memoryKey, bytes);
        } else {
            String localPath = getCachePath(key);
            IoUtils.FileOps.writeStreamToFile(new ByteArrayInputStream(bytes), localPath);
        }
    }

    public boolean isCached(String key) {
        byte[] data = memoryCache.get(normalizeKey(key));
        if (data == null) {
            Context context = AppContextHolder.get().getAppContext();
            File dir = context.getCacheDir();
            dir.mkdirs();
            boolean exists;
            try {
                // Uses the same name getCachePath builds, so a file written by writeBytes(key,
                // bytes, false) is found here; any exception while hashing counts as not cached.
                exists = new File(dir, HashUtils.md5(key).toUpperCase()).exists();
            } catch (Exception e) {
                return false;
            }
            if (!exists) {
                return false;
            }
        } else {
            // The get above already returned non-null, so this branch returns true.
            return memoryCache.containsKey(normalizeKey(key));
        }

        return true;
    }

    public void setStatus(String key, int status) {
        statusMap.put(key, status);
    }

    public void markReady(String key) {
        Integer status = statusMap.get(key);
        // Keys without a status are left absent, so isReady stays false for them.
        if (status != null) {
            setStatus(key, STATE_READY);
        }
    }

    public boolean isReady(String key) {
        // The null check comes first because comparing a null Integer with an int would throw on
        // unboxing.
        return statusMap.get(key) != null && statusMap.get(key) == STATE_READY;
    }

    public void removeStatus(String key) {
        statusMap.remove(key);
    }

    public boolean hasStatus(String key) {
        return statusMap.get(key) != null;
    }

    public void clearStatuses() {
        statusMap.clear();
    }

    public final String normalizeKey(String key) {
        return HashUtils.KEY_GENERATOR.generateKey(key).toUpperCase();
    }

    public String getCachePath(String key) {
        Context context = AppContextHolder.get().getAppContext();
        File dir = context.getCacheDir();
        // Creates the cache directory if needed on every call; only the path is returned, and no
        // file is created.
        dir.mkdirs();
        File output = new File(dir, HashUtils.md5(key).toUpperCase());

        return output.getAbsolutePath();
    }
}
