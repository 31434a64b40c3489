// Stand-in for the animated-image library (not served): plays the frames of an animated image.
package animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.nio.ByteBuffer;

import loader.ByteBufferProvider;

/**
 * Parses the image when made, then composes frame after frame on a canvas bitmap, each shown for
 * its delay, and draws that bitmap into the bounds. Frames are decoded with BitmapFactory.
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable, Runnable {
    private final AnimatedImage image;
    private final Bitmap canvasBitmap;
    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src;
    private Bitmap previous;
    private int index = -1;
    private int loopsDone;
    private boolean running;

    protected AnimatedDrawable(ByteBufferProvider provider) {
        image = parse(provider.getBuffer());
        canvasBitmap = Bitmap.createBitmap(Math.max(1, image.width), Math.max(1, image.height),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(canvasBitmap);
        src = new Rect(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight());
    }

    /** Reads the container; an image it cannot read gives no frames. */
    protected abstract AnimatedImage parse(ByteBuffer buffer);

    public int getFrameCount() {
        return image.frames.size();
    }

    @Override
    public void draw(Canvas target) {
        if (index < 0 && !image.frames.isEmpty()) {
            showFrame(0);
        }
        target.drawBitmap(canvasBitmap, src, getBounds(), paint);
    }

    @Override
    public void start() {
        if (running || image.frames.size() < 2) {
            return;
        }
        running = true;
        if (index < 0) {
            showFrame(0);
        }
        scheduleSelf(this, SystemClock.uptimeMillis() + image.frames.get(index).delayMs);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        int next = index + 1;
        if (next == image.frames.size()) {
            loopsDone++;
            if (image.loopCount > 0 && loopsDone >= image.loopCount) {
                running = false;
                return;
            }
            next = 0;
        }
        showFrame(next);
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + image.frames.get(index).delayMs);
    }

    private void showFrame(int i) {
        if (i == 0) {
            canvasBitmap.eraseColor(Color.TRANSPARENT);
        } else {
            AnimatedImage.Frame last = image.frames.get(index);
            if (last.dispose == AnimatedImage.Dispose.BACKGROUND) {
                clear(last);
            } else if (last.dispose == AnimatedImage.Dispose.PREVIOUS && previous != null) {
                canvasBitmap.eraseColor(Color.TRANSPARENT);
                canvas.drawBitmap(previous, 0, 0, null);
            }
        }
        AnimatedImage.Frame frame = image.frames.get(i);
        if (frame.dispose == AnimatedImage.Dispose.PREVIOUS) {
            previous = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(frame.encoded, 0, frame.encoded.length);
        if (bitmap != null) {
            if (!frame.blendOver) {
                clear(frame);
            }
            canvas.drawBitmap(bitmap, frame.x, frame.y, null);
            bitmap.recycle();
        }
        index = i;
    }

    private void clear(AnimatedImage.Frame frame) {
        canvas.save();
        canvas.clipRect(frame.x, frame.y, frame.x + frame.width, frame.y + frame.height);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return image.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return image.height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
