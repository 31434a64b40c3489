// Stand-in for the animated-image library (not served): plays an APNG.
package apng;

import com.huaxiaozhu.bucket.apng.decode.APNGParser;

import java.io.IOException;
import java.nio.ByteBuffer;

import animation.AnimatedDrawable;
import animation.AnimatedImage;
import loader.ByteBufferProvider;
import reader.ByteBufferDataSource;

public class ApngDrawable extends AnimatedDrawable {

    public ApngDrawable(ByteBufferProvider provider) {
        super(provider);
    }

    @Override
    protected AnimatedImage parse(ByteBuffer buffer) {
        try {
            return APNGParser.parse(new ByteBufferDataSource(buffer));
        } catch (IOException | RuntimeException e) {
            return new AnimatedImage(0, 0);
        }
    }
}
