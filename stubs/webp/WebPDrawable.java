// Stand-in for the animated-image library (not served): plays an animated WebP.
package webp;

import com.huaxiaozhu.bucket.webp.decode.WebPParser;

import java.io.IOException;
import java.nio.ByteBuffer;

import animation.AnimatedDrawable;
import animation.AnimatedImage;
import loader.ByteBufferProvider;
import reader.ByteBufferDataSource;

public class WebPDrawable extends AnimatedDrawable {

    public WebPDrawable(ByteBufferProvider provider) {
        super(provider);
    }

    @Override
    protected AnimatedImage parse(ByteBuffer buffer) {
        try {
            return WebPParser.parse(new ByteBufferDataSource(buffer));
        } catch (IOException | RuntimeException e) {
            return new AnimatedImage(0, 0);
        }
    }
}
