// Stand-in for the hybrid engine's resource cache (not served): answers a page's request from the file kept for its url.
package com.didi.onehybrid.resource;

import android.content.Context;
import android.net.Uri;

import com.didi.onehybrid.FusionEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;

import app.hybrid.WebRequest;
import app.hybrid.WebResponse;
import cb.OfflineInterceptor;
import db.PushPacket;
import ra.WebView;

/** The resource of https://host/path is kept as the file fusion/cache/host/path of the app's files. */
public final class ResourceCache implements OfflineInterceptor {

    /** Where the resource of this url is kept. */
    public static File fileOf(Context context, String url) {
        Uri uri = Uri.parse(url);
        return new File(context.getFilesDir(), "fusion/cache/" + uri.getHost() + uri.getPath());
    }

    @Override
    public PushPacket intercept(Chain chain) {
        return null;
    }

    @Override
    public WebResponse intercept(WebView view, WebRequest request) {
        Context context = FusionEngine.sevenrbfxobrui();
        if (context == null || request == null || request.getUrl() == null) {
            return null;
        }
        File file = fileOf(context, request.getUrl().toString());
        try {
            return file.isFile() ? new Response(URLConnection.guessContentTypeFromName(file.getName()), new FileInputStream(file)) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** A cached resource as the page gets it. */
    static final class Response implements WebResponse {
        private InputStream data;
        private Map<String, String> headers;
        private String mimeType;
        private String encoding = "UTF-8";
        private int statusCode = 200;
        private String reasonPhrase = "OK";

        Response(String mimeType, InputStream data) {
            this.mimeType = mimeType;
            this.data = data;
        }

        @Override public InputStream getData() { return data; }
        @Override public void setData(InputStream data) { this.data = data; }
        @Override public Map<String, String> getResponseHeaders() { return headers; }
        @Override public void setResponseHeaders(Map<String, String> headers) { this.headers = headers; }
        @Override public String getMimeType() { return mimeType; }
        @Override public void setMimeType(String mimeType) { this.mimeType = mimeType; }
        @Override public String getEncoding() { return encoding; }
        @Override public void setEncoding(String encoding) { this.encoding = encoding; }
        @Override public int getStatusCode() { return statusCode; }
        @Override public String getReasonPhrase() { return reasonPhrase; }
        @Override public Object getTag() { return null; }

        @Override
        public void setStatus(int statusCode, String reasonPhrase) {
            this.statusCode = statusCode;
            this.reasonPhrase = reasonPhrase;
        }
    }
}
