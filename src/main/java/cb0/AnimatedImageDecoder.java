/*
 * Glide decoder for InputStream sources that buffers the entire stream into a byte array, wraps it
 * in a ByteBuffer and passes it, with the same size and options, to the decoder given to the
 * constructor. handles accepts a source only if it parses as WebP or APNG and that format's
 * disable option is false; decode gives null when reading fails.
 */
package cb0;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.huaxiaozhu.bucket.apng.decode.APNGParser;
import com.huaxiaozhu.bucket.webp.decode.WebPParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import reader.InputStreamDataSource;

/**
 * Reads the whole stream into memory and hands it to a ByteBuffer decoder.
 */
public class AnimatedImageDecoder implements ResourceDecoder<InputStream, Drawable> {
    public final ResourceDecoder<ByteBuffer, Drawable> byteBufferDecoder;

    public AnimatedImageDecoder(ResourceDecoder<ByteBuffer, Drawable> byteBufferDecoder) {
        this.byteBufferDecoder = byteBufferDecoder;
    }

    /**
     * Copies the stream in 16 KiB chunks until read returns -1; an IOException at any point
     * returns null instead of a partial array, while an empty stream yields a zero-length array.
     */
    public static byte[] readStream(InputStream inputStream) {
        final int bufferSize = 1024 * 16;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int nRead;
            byte[] data = new byte[bufferSize];

            while (true) {
                nRead = inputStream.read(data);
                if (nRead == -1) {
                    break;
                }
                buffer.write(data, 0, nRead);
            }

            buffer.flush();
        } catch (IOException e) {
            return null;
        }
        return buffer.toByteArray();
    }

    @Nullable
    @Override
    public com.bumptech.glide.load.engine.Resource<Drawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        byte[] data = readStream(source);
        // Null means the stream could not be read, so no resource is produced.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Both options default to false, so either format is accepted by default; WebP is tested
        // first and APNG only if WebP is disabled or the WebP test fails.
        return (!options.get(AnimationDecoderOption.DISABLE_WEBP) && WebPParser.isWebP(new InputStreamDataSource
                (source))) || (!options.get(AnimationDecoderOption.DISABLE_APNG) && APNGParser
                .isAPNG(new InputStreamDataSource(source)));
    }
}
