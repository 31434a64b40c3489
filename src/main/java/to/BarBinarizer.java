/*
 * Converts luminance rows to black and white by locating brightness edges instead of applying a
 * fixed threshold. getBlackRow merges neighbouring pixel differences into monotonic edges, keeps
 * the strongest, sorts them by position and paints between them; getBlackMatrix repeats this for
 * every row. The instance buffers lumaRow, diffs and runs are reused, so each call overwrites the
 * previous call's data.
 */
package to;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;

public final class BarBinarizer extends Binarizer {

    public static final int MAX_LUMA = 255;
    public static final float HALF_THRESHOLD = 0.5f;

    public static final int MIN_BAR_WIDTH = 4;
    public static final int MIN_RUN_LENGTH = 4;
    public static final int SPLIT_INDEX = 40;

    public static final int MAX_RUN_COUNT = 300;

    public final byte[] lumaRow;
    public final int[] diffs;
    public final int rowStep;
    public final BarRun[] runs;

    public BarBinarizer(LuminanceSource source) {
        super(source);
        int len = source.getWidth();
        lumaRow = new byte[len];
        diffs = new int[len];

        // rowStep is fixed at 1, so row and pixel indices map one to one onto the source.
        rowStep = 1;
        runs = new BarRun[MAX_RUN_COUNT];
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new BarBinarizer(source);
    }

    @Override
    public BitMatrix getBlackMatrix() {
        int width = getWidth();
        int height = getHeight();
        BitMatrix matrix = new BitMatrix(width, height);
        BitArray array = new BitArray(width);
        for (int y = 0; y < height; y++) {
            array = getBlackRow(y, array);
            matrix.setRow(y, array);
        }
        return matrix;
    }

    @Override
    public BitArray getBlackRow(int y, BitArray array) {
        int length = getWidth();
        if (array == null || array.getSize() < length) {
            array = new BitArray(length);
        } else {
            array.clear();
        }
        if (y < 0 || y >= getHeight()) {
            return array;
        }
        final byte[] lumaRow = this.lumaRow;
        final BarRun[] runs = this.runs;
        final int rowStep = this.rowStep;
        final LuminanceSource luma = getLuminanceSource();
        final int row = y / rowStep;
        luma.getRow(row, lumaRow);
        int len = length / rowStep;
        int runCount = 0;
        // find all bar runs
        final int[] diffs = this.diffs;
        // diffs[i] is the brightness step from pixel i-1 to i; diffs[0] is never written and stays
        // 0.
        for (int i = 1; i < len; i++) {
            diffs[i] = (lumaRow[i] & 0xff) - (lumaRow[i - 1] & 0xff);
        }
        for (int i = 0, end = len; i < end; ) {
            int diff = diffs[i];
            boolean isGrow = diff >= 0;
            // center sums index-weighted steps, so center/diff is the step-weighted edge position;
            // steps 10 at i=5 and 30 at i=6 give diff 40 and center (50+180)/40 = 5.75.
            float center = i * diff;
            while (++i < end) {
                int d = diffs[i];
                // Zero steps join the current edge in either direction; the first step of opposite
                // sign ends it and starts the next edge.
                if (d == 0 || isGrow == (d > 0)) {
                    center += i * d;
                    diff += d;
                } else {
                    break;
                }
            }
            boolean dark;
            int wide;
            if (diff < 0) {
                dark = false;
                wide = -diff;
            } else {
                dark = true;
                wide = diff;
            }
            // wide is total brightness change, not pixel width; edges under 4 levels are dropped,
            // which also avoids dividing by a zero sum below, and edges past the 300th are
            // ignored.
            if (wide < MIN_RUN_LENGTH || runCount >= MAX_RUN_COUNT) {
                continue;
            }
            BarRun curret = runs[runCount];
            if (curret == null) {
                curret = new BarRun();
                runs[runCount] = curret;
            }
            curret.center = center / diff;
            curret.length = wide;
            curret.dark = dark;
            runCount++;
        }
        if (runCount == 0) {
            return array;
        }
        // select effect runs
        Arrays.sort(runs, 0, runCount, RunLengthDescComparator.INSTANCE);
        // With more than 40 edges, keep the strongest up to the largest length drop found from
        // index 40 on; lengths 50, 48, 12 at indices 39 to 41 give gaps 2 and 36, so 41 remain,
        // and with no positive gap 40 remain.
        if (SPLIT_INDEX < runCount) {
            int split = SPLIT_INDEX;
            int lastIndex = split;
            int lastLen = runs[lastIndex - 1].length;
            int maxGap = 0;
            for (int i = split; i < runCount; i++) {
                int len1 = runs[i].length;
                int gap = Math.abs(lastLen - len1);
                if (gap > maxGap) {
                    maxGap = gap;
                    split = i;
                }
                lastLen = len1;
            }
            if (split < runCount) {
                runCount = split;
            }
        }
        if (runCount == 0) {
            return array;
        }
        Arrays.sort(runs, 0, runCount, RunCenterComparator.INSTANCE);
        int lastIdx = 0;
        // The first edge's flag sets the colour left of it, and each edge then sets the colour to
        // its right: black after a falling edge, white after a rising one.
        boolean state = runs[lastIdx].dark;
        for (int i = lastIdx; i < runCount; i++) {
            BarRun run = runs[i];
            // Edge centres are rounded to the nearest pixel; setRange fills from lastIdx up to but
            // not including idx.
            int idx = (int) (rowStep * run.center + 0.5f);
            if (state) {
                array.setRange(lastIdx, idx);
            }
            state = !run.dark;
            lastIdx = idx;
        }
        if (state) {
            array.setRange(lastIdx, length);
        }
        return array;
    }

    public int getRowStep() {
        return rowStep;
    }
}
