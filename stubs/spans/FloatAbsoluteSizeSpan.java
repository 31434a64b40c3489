// Stand-in for the span library (not served): text size in pixels, fractions kept.
package spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FloatAbsoluteSizeSpan extends MetricAffectingSpan {
    private final float sizePx;

    public FloatAbsoluteSizeSpan(float sizePx) {
        this.sizePx = sizePx;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSize(sizePx);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSize(sizePx);
    }
}
