/*
 * Serves bundled asset files as WebResourceResponse objects in place of pages and scripts from one
 * fixed H5 host. loadResponse normalizes the URL and picks a MIME type from its extension. It then
 * checks a static byte cache shared by all instances before reading from assets through
 * readStream. A URL outside that host, an unknown extension, or a failed or empty read yields
 * null.
 */
package e30;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SliderAssetLoader {

    /**
     * Keyed by the URL after the query is removed and /captcha is rewritten, so requests that
     * differ only in query string share one entry. An entry lives until clearCache is called.
     */
    public static Map<String, byte[]> cache = new HashMap<String, byte[]>();

    public Map<String, String> mimeTypes = new HashMap<String, String>();

    public SliderAssetLoader() {
        mimeTypes.put("html", "text/html");
        mimeTypes.put("js", "application/javascript");
        mimeTypes.put("css", "text/css");
        mimeTypes.put("ico", "image/x-icon");
    }

    public static void clearCache() {
        cache.clear();
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. An empty stream gives a
     * zero-length array, and the stream is left open for the caller to close.
     */
    public final byte[] readStream(InputStream is) throws Exception {

        if (is == null) return null;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int len = 0;

        while ((len = is.read(buffer, 0, 1024)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.flush();

        return bos.toByteArray();
    }

    public final String getMimeType(String url) {

        if (TextUtils.isEmpty(url)) return null;

        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

        // Only html, js, css and ico map to a type; any other extension, or a URL with none, gives
        // null.
        return mimeTypes.get(extension);
    }

    public WebResourceResponse loadResponse(Context context, String url) {

        if (url.startsWith("https://slider-captcha-h5.example")) {

            int index = url.indexOf('?');
            if (index >= 0) {
                url = url.substring(0, index);
            }

            if (url.endsWith("/captcha")) {
                url = url.substring(0, url.length() - 8) + "/index.html";
            }

            String mimeType = getMimeType(url);

            byte[] data = cache.get(url);
            if (data == null && !TextUtils.isEmpty(mimeType)) {

                // drop the 33-char host prefix and look the path up in the bundled assets
                String fileName = "security_hm_verify" + url.substring(33);

                InputStream is = null;

                try {
                    is = context.getAssets().open(fileName);
                    byte[] bytes = readStream(is);

                    // Empty or failed reads are not cached, so the next request for that URL tries
                    // the asset again.
                    if (bytes != null && bytes.length > 0) {
                        cache.put(url, bytes);
                        data = bytes;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Throwable e) {
                        }
                    }
                }
            }

            if (data != null) {
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                return new WebResourceResponse(mimeType, "UTF-8", bais);
            }
        }

        return null;
    }
}
