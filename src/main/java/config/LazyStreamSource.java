/*
 * Holds a context and opens its stream through createStream on the first getStream call, reusing
 * it afterwards; close quietly closes whichever stream was opened.
 */
package config;

import android.content.Context;

import java.io.InputStream;

@Deprecated
public abstract class LazyStreamSource {
    public InputStream stream;

    public final Context context;

    public InputStream getStream() {
        if (stream == null) {
            stream = createStream(context);
        }
        return stream;
    }

    public LazyStreamSource(Context context) {
        this.context = context;
    }

    public abstract InputStream createStream(Context context);

    public final void close() {
        configimpl.StreamUtils.closeQuietly(stream);
    }
}
