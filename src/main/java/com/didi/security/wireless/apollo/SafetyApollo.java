/*
 * Keeps a process-wide registry of configs that each build a string payload, and stores each
 * payload in an app-private file named by a fixed prefix plus the config's key. Adding a config
 * first loads any file left by an earlier run into the config's cached value and deletes that
 * file. It then posts a save to a background handler thread, which rebuilds the payload five
 * seconds later and rewrites the file. A value saved in one run is therefore read back through
 * getCachedValue in the next.
 */
package com.didi.security.wireless.apollo;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SafetyApollo {
    public static final String CACHE_KEY_PREFIX = "wsg_khporujx_";
    /**
     * Volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile SafetyApollo INSTANCE;
    public Context context;
    public Handler handler = null;
    public final Map<String, ApolloConfig> configs = new HashMap<>();

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static SafetyApollo getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized(SafetyApollo.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SafetyApollo(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * With a null context neither the context nor the handler is set, so a later scheduleSave
     * fails when it calls postDelayed on the null handler.
     */
    public SafetyApollo(Context context) {
        if (context != null) {
            this.context = context;
            HandlerThread thread = new HandlerThread("safety_apollo_thread");
            thread.start();
            this.handler = new Handler(thread.getLooper());
        }

    }

    /**
     * Mode 0 (MODE_PRIVATE) replaces any existing file; the content is encoded with the platform
     * default charset, and any failure is swallowed.
     */
    public final void writeFile(String fileName, String content) {
        FileOutputStream stream = null;

        try {
            stream = this.context.openFileOutput(fileName, 0);
            stream.write(content.getBytes());
        } catch (Throwable e) {
            if (stream == null) {
                return;
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }

        }

    }

    /**
     * Subclasses supply the key and payload; cachedValue stays null until addConfig finds a
     * non-empty file for the key.
     */
    public abstract static class ApolloConfig {
        public String cachedValue;

        public abstract String getKey();

        public abstract String buildPayload();

        public final String getCachedValue() {
            return this.cachedValue;
        }

        public void setCachedValue(@NonNull String cachedValue) {
            this.cachedValue = cachedValue;
        }
    }

    public ApolloConfig getConfig(String key) {
        return this.configs.get(key);
    }

    // Writes the config's current payload to the cache file after a delay.
    public final void scheduleSave(final String key, final ApolloConfig config) {
        // Runs 5000 ms later on the handler thread; a null or empty payload skips the write, so
        // the next run finds no file and leaves cachedValue null.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String payload = config.buildPayload();
                if (!TextUtils.isEmpty(payload)) {
                    SafetyApollo.this.writeFile(SafetyApollo.this.prefixedKey(key), payload);
                }

            }
        }, 5000L);
    }

    /**
     * A missing file or a failed delete is silently ignored.
     */
    public void deleteFile(String fileName) {
        try {
            File file = new File(this.context.getFilesDir(), fileName);
            file.delete();
        } catch (Throwable ignored) {
        }

    }

    /**
     * For example, key "wsg_time_sign" gives the file name "wsg_khporujx_wsg_time_sign".
     */
    public final String prefixedKey(String key) {
        return "wsg_khporujx_" + key;
    }

    // Returns the file's lines joined with "\n", or "" on failure.
    public final String readFile(String fileName) {
        FileInputStream stream = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;

        try {
            stream = this.context.openFileInput(fileName);
            streamReader = new InputStreamReader(stream);
            reader = new BufferedReader(streamReader);
            String content = "";
            boolean started = false;
            StringBuilder builder = new StringBuilder();

            String line;
            // A newline goes between lines but not after the last one; a file holding "a\nb\n"
            // yields "a\nb". A missing file throws, and the method returns "".
            while((line = reader.readLine()) != null) {
                if (started) {
                    builder.append("\n");
                } else {
                    started = true;
                }

                builder.append(line);
            }

            content = builder.toString();
            return content;
        } catch (Throwable e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }

            if (streamReader != null) {
                try {
                    streamReader.close();
                } catch (Throwable ignored) {
                }
            }

            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }

        }
    }

    /**
     * A null config is ignored.
     */
    public void addConfig(ApolloConfig config) {
        if (config != null) {
            String key = config.getKey();
            String cached = this.readFile(this.prefixedKey(key));
            if (!TextUtils.isEmpty(cached)) {
                config.setCachedValue(cached);
                // The file is deleted once it is read, so each saved value is loaded at most once
                // and then replaced by the scheduled save.
                this.deleteFile(this.prefixedKey(key));
            }

            this.scheduleSave(key, config);
            // A second config with the same key replaces the first in the map; the save already
            // scheduled for the first one still runs.
            this.configs.put(key, config);
        }
    }
}
