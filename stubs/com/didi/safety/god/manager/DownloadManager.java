// Stand-in for the identity SDK's resource download manager (not served): downloads go to one file in the app's cache
// folder; a finished download reports its size.
package com.didi.safety.god.manager;

import java.io.File;

import appcore.AppContextUtils;

public final class DownloadManager {
    public static final String DOWNLOAD_FILE = "safety_god/download.bin";

    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public File getDownloadFile() {
        return new File(AppContextUtils.getApplication().getCacheDir(), DOWNLOAD_FILE);
    }

    /** The size in bytes of the downloaded file. */
    public Long onFileDownloaded(String path) {
        return new File(path).length();
    }
}
