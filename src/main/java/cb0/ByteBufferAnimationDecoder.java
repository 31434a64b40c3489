/*
 * Turns an in-memory image buffer into a Glide drawable resource: the bytes are tested for WebP,
 * then APNG, and wrapped in the matching animated drawable, with null for any other format. The
 * drawable pulls its bytes through a provider that rewinds the shared buffer, and the resource
 * reports the encoded size and stops playback when recycled.
 */
package cb0;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.huaxiaozhu.bucket.apng.decode.APNGParser;
import com.huaxiaozhu.bucket.webp.decode.WebPParser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import animation.AnimatedDrawable;
import apng.ApngDrawable;
import loader.ByteBufferProvider;
import reader.ByteBufferDataSource;
import webp.WebPDrawable;

public class ByteBufferAnimationDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
    @Nullable
    @Override
    public com.bumptech.glide.load.engine.Resource<Drawable> decode(@NonNull final ByteBuffer buffer, int width, int
            height, @NonNull Options options) throws IOException {
        // The same buffer object is handed out on every call, so it is rewound to position 0 each
        // time; otherwise a later reader would start where an earlier read left off.
        ByteBufferProvider provider = new ByteBufferProvider() {
            @Override
            public ByteBuffer getBuffer() {
                ((Buffer) buffer).position(0);
                return buffer;
            }
        };

        final AnimatedDrawable animatedDrawable;
        if (WebPParser.isWebP(new ByteBufferDataSource(buffer))) {
            animatedDrawable = new WebPDrawable(provider);
        } else if (APNGParser.isAPNG(new ByteBufferDataSource(buffer))) {
            animatedDrawable = new ApngDrawable(provider);
        } else {
            return null;
        }

        return new DrawableResource<Drawable>(animatedDrawable) {
            @NonNull
            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            @Override
            public int getSize() {
                // Size is the encoded byte count, e.g. a 40,000-byte file reports 40,000, not the
                // memory of decoded frames.
                return buffer.limit();
            }

            @Override
            public void recycle() {
                ((AnimatedDrawable) drawable).stop();
            }
        };
    }

    /**
     * Same format tests as decode, but gated by the disable options, which decode itself does not
     * read.
     */
    @Override
    public boolean handles(@NonNull ByteBuffer buffer, @NonNull Options options) {
        return (!options.get(AnimationDecoderOption.DISABLE_WEBP) && WebPParser.isWebP(new ByteBufferDataSource
                (buffer))) || (!options.get(AnimationDecoderOption.DISABLE_APNG) && APNGParser
                .isAPNG(new ByteBufferDataSource(buffer)));
    }
}
