// Stand-in for the animated-image library (not served): the frames a format parser found in a file.
package animation;

import java.util.ArrayList;
import java.util.List;

/** Canvas size, loop count (0 = forever) and frames in play order. */
public class AnimatedImage {
    public final int width;
    public final int height;
    public int loopCount;
    public final List<Frame> frames = new ArrayList<>();

    public AnimatedImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** One frame: a self-contained image file (PNG or WebP) of width x height placed at x/y on the canvas. */
    public static class Frame {
        public final byte[] encoded;
        public final int x;
        public final int y;
        public final int width;
        public final int height;
        public final int delayMs;
        /** Draw over what is there (else the frame's rectangle is replaced). */
        public final boolean blendOver;
        public final Dispose dispose;

        public Frame(byte[] encoded, int x, int y, int width, int height, int delayMs, boolean blendOver, Dispose dispose) {
            this.encoded = encoded;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.delayMs = delayMs;
            this.blendOver = blendOver;
            this.dispose = dispose;
        }
    }

    /** What becomes of a frame's rectangle before the next frame is drawn. */
    public enum Dispose { NONE, BACKGROUND, PREVIOUS }
}
