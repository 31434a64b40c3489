/*
 * Builds PNG and APNG bytes in memory and checks that AnimatedImageDecoder and
 * ByteBufferAnimationDecoder recognise animated images and play them. apng writes the signature,
 * IHDR, acTL, two fcTL frame headers, an IDAT for frame one and an fdAT for frame two. chunk
 * frames each part with its length and CRC, and pixels produces the deflated scanlines of a solid
 * 2x2 colour. webpHeader writes only a RIFF/VP8X header, whose flags byte decides whether the
 * image is accepted. Native graphics mode is needed so that drawing into a Bitmap gives real
 * pixels for pixel to read.
 */
package cb0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Job C5: an animated PNG built here is recognised and played frame by frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimatedImageDecoderTest {

    @Test
    public void apngDecodesAndAdvancesFrames() throws Exception {
        // The ARGB constants 0xFFFF0000 and 0xFF0000FF equal Color.RED and Color.BLUE.
        byte[] apng = apng(0xFFFF0000, 0xFF0000FF);
        ByteBufferAnimationDecoder decoder = new ByteBufferAnimationDecoder();
        Options options = new Options();

        // the stream decoder looks for WebP first, then APNG, on the same stream
        assertTrue(new AnimatedImageDecoder(decoder)
                .handles(new BufferedInputStream(new ByteArrayInputStream(apng)), options));
        // The ByteBuffer path decodes the same bytes at the requested 2x2 size.
        Resource<Drawable> resource = decoder.decode(ByteBuffer.wrap(apng), 2, 2, options);
        assertNotNull(resource);
        Drawable drawable = resource.get();
        assertEquals(2, drawable.getIntrinsicWidth());
        drawable.setBounds(0, 0, 2, 2);
        // Before start, the drawable shows the first frame, which is also the default image.
        assertEquals(Color.RED, pixel(drawable));

        // a host view schedules the frames on the main thread
        Handler main = new Handler(Looper.getMainLooper());
        // The drawable schedules its frames through this callback, so without one nothing posts
        // the next frame. Each posted runnable uses the drawable as its token, which lets
        // unscheduleDrawable remove it.
        drawable.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                main.postAtTime(what, who, when);
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
                main.removeCallbacks(what, who);
            }
        });
        ((Animatable) drawable).start();
        // Each frame is delayed 1/10 s, so 100 ms of looper time runs the step to the second
        // frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Color.BLUE, pixel(drawable));
        resource.recycle();
        // recycle stops the animation as well as releasing the resource.
        assertFalse(((Animatable) drawable).isRunning());
    }

    @Test
    public void stillPngIsLeftToOtherDecoders() throws Exception {
        byte[] png = stillPng();
        ByteBufferAnimationDecoder decoder = new ByteBufferAnimationDecoder();
        // Without an acTL chunk, neither handles nor decode accepts the image. decode returns null
        // so that another decoder can take it.
        assertFalse(decoder.handles(ByteBuffer.wrap(png), new Options()));
        assertNull(decoder.decode(ByteBuffer.wrap(png), 2, 2, new Options()));
    }

    @Test
    public void onlyAnimatedWebPIsHandled() {
        ByteBufferAnimationDecoder decoder = new ByteBufferAnimationDecoder();
        // Flag 0x02 is accepted and 0x10 alone is not. DISABLE_WEBP turns off even an animated
        // WebP.
        assertTrue(decoder.handles(ByteBuffer.wrap(webpHeader(0x02)), new Options()));
        assertFalse(decoder.handles(ByteBuffer.wrap(webpHeader(0x10)), new Options()));
        Options disabled = new Options().set(AnimationDecoderOption.DISABLE_WEBP, true);
        assertFalse(decoder.handles(ByteBuffer.wrap(webpHeader(0x02)), disabled));
    }

    /** RIFF/WEBP with a VP8X chunk carrying the given feature flags (0x02 animation, 0x10 alpha). */
    private static byte[] webpHeader(int flags) {
        // The layout in little-endian is "RIFF", size 22 (30 minus the 8 bytes of "RIFF" and the
        // size), "WEBP", "VP8X", chunk size 10, then the flags byte. The remaining 9 zero bytes
        // fill out that 10-byte chunk.
        ByteBuffer b = ByteBuffer.allocate(30).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(22).put("WEBP".getBytes(StandardCharsets.US_ASCII));
        b.put("VP8X".getBytes(StandardCharsets.US_ASCII)).putInt(10).put((byte) flags);
        return b.array();
    }

    private static int pixel(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // Every frame is a solid colour, so any single pixel shows which frame is drawn.
        return bitmap.getPixel(1, 1);
    }

    /** 2x2 RGBA, two frames of 100 ms each, the first also the default image. */
    private static byte[] apng(int first, int second) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // IHDR is width 2, height 2, bit depth 8 and colour type 6 (RGBA). The last three bytes
        // (compression, filter, interlace) stay zero.
        out.write(chunk("IHDR", ByteBuffer.allocate(13).putInt(2).putInt(2).put((byte) 8).put((byte) 6).array()));
        // acTL holds a frame count of 2 and a play count of 0.
        out.write(chunk("acTL", ByteBuffer.allocate(8).putInt(2).putInt(0).array()));
        // Putting this fcTL before IDAT makes the IDAT the first frame as well as the still image.
        out.write(chunk("fcTL", frameControl(0)));
        out.write(chunk("IDAT", pixels(first)));
        out.write(chunk("fcTL", frameControl(1)));
        byte[] data = pixels(second);
        // Sequence numbers run 0, 1, 2 across the fcTL and fdAT chunks. An fdAT body is its number
        // followed by the zlib data an IDAT would hold.
        out.write(chunk("fdAT", ByteBuffer.allocate(4 + data.length).putInt(2).put(data).array()));
        out.write(chunk("IEND", new byte[0]));
        return out.toByteArray();
    }

    private static byte[] stillPng() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        out.write(chunk("IHDR", ByteBuffer.allocate(13).putInt(2).putInt(2).put((byte) 8).put((byte) 6).array()));
        out.write(chunk("IDAT", pixels(0xFFFF0000)));
        out.write(chunk("IEND", new byte[0]));
        return out.toByteArray();
    }

    private static byte[] frameControl(int sequence) {
        // sequence, width, height, x, y, delay 1/10 s, dispose none, blend source
        return ByteBuffer.allocate(26).putInt(sequence).putInt(2).putInt(2).putInt(0).putInt(0)
                .putShort((short) 1).putShort((short) 10).put((byte) 0).put((byte) 0).array();
    }

    private static byte[] pixels(int argb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int row = 0; row < 2; row++) {
            // Each row starts with filter byte 0, followed by pixels in RGBA order. That makes 2
            // rows of 1 + 8 bytes, 18 raw bytes in all.
            raw.write(0);
            for (int col = 0; col < 2; col++) {
                raw.write(argb >> 16 & 0xff);
                raw.write(argb >> 8 & 0xff);
                raw.write(argb & 0xff);
                // The unsigned shift gives alpha as a value from 0 to 255, with no sign extension.
                raw.write(argb >>> 24);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        // The 18 raw bytes compress well below 256, so one deflate call after finish returns the
        // whole stream.
        byte[] buffer = new byte[256];
        int n = deflater.deflate(buffer);
        // end frees the deflater's native memory.
        deflater.end();
        return java.util.Arrays.copyOf(buffer, n);
    }

    private static byte[] chunk(String type, byte[] body) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        // The length field counts only the body. The CRC covers the type and the body. The chunk
        // totals body + 12 bytes, and the int cast keeps the CRC's low 32 bits.
        return ByteBuffer.allocate(body.length + 12).putInt(body.length).put(typeBytes).put(body)
                .putInt((int) crc.getValue()).array();
    }
}
