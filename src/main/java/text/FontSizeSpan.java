/*
 * Replacement span that draws its range at a fixed text size, centred vertically in the line. It
 * measures the width with the same resized paint.
 */
package text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class FontSizeSpan extends ReplacementSpan {
    public float textSize;
 
    public FontSizeSpan(float textSize) {
        this.textSize = textSize;
    }
 
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subText = text.subSequence(start, end);
        TextPaint textPaint = sizedPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // offset of the resized text's center from the line's center
        float tb = (y + y + fontMetricsInt.ascent + fontMetricsInt.descent) / 2 - (top + bottom) / 2;
        // Example with y 50, ascent -20, descent 5, top 30 and bottom 60: (100-15)/2 gives 42 by
        // integer division and the line centre is 45. So tb is -3, and the baseline is drawn at
        // 53.
        canvas.drawText(subText.toString(), x, y - tb, textPaint);
    }
 
    /**
     * Returns the width only and leaves fm untouched, so the line height still comes from the
     * original paint, not from textSize.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence subText = text.subSequence(start, end);
        return (int) sizedPaint(paint).measureText(subText.toString());
    }
 
    /**
     * Works on a copy, so the caller's paint keeps its own size for the text outside the span.
     */
    public final TextPaint sizedPaint(Paint paint) {
        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(textSize);
        return tp;
    }
}
