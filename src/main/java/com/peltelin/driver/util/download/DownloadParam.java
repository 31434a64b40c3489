/*
 * Immutable pair of a download URL and its target folder, serializable so it can travel as an
 * intent extra to the download service.
 */
package com.peltelin.driver.util.download;

import java.io.Serializable;

/**
 * 下载参数封装类
 */
public class DownloadParam implements Serializable {
    private final String mUrl;
    private final String mPath;

    private static final long serialVersionUID = -3353840613675360044L;

    public DownloadParam(String url, String path) {
        this.mUrl = url;
        this.mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public String getUrl() {
        return mUrl;
    }

}
