package download;

import java.io.IOException;
import java.io.InputStream;

/**
 * 一次区间下载的连接
 */
public interface DoubleUtils {

    void connect(boolean isHead) throws IOException;

    void close();

    int getContentLength();

    InputStream getInputStream();

    boolean isSuccessful();

    int getResponseCode();

    interface Factory {
        /** A connection for bytes start..end of the url; 0,0 asks for the whole file. */
        DoubleUtils create(String url, long start, long end);
    }
}
