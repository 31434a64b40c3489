// Stand-in for the hybrid SDK's MIME helper (not served): MIME type from the URL's file extension.
package util;

import android.webkit.MimeTypeMap;

public final class MimeUtils {
    private MimeUtils() {
    }

    /** Null when the extension is missing or unknown. */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null || extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(java.util.Locale.ROOT));
    }
}
