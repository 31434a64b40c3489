// Stand-in for the animated-image library (not served): hands out the buffer holding an encoded image.
package loader;

import java.nio.ByteBuffer;

public interface ByteBufferProvider {
    ByteBuffer getBuffer();
}
