/*
 * Draws one line of text centered at centerX, shortened with an ellipsis when it is wider than
 * maxWidth minus padding, and optionally a small rounded label with a gradient just left of it.
 * Callers set the text paint, display text, centerX, base y and offset y before draw. initTag must
 * run with a non-empty tag to create the label paints and sizes, and draw paints the label only
 * when both the tag text and tagPaint are set.
 */
package wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;

import com.didi.sdk.util.DensityUtil;

public class TagItem {
    public Context context;
    public float centerX;
    public float offsetY;
    public String displayText;
    public float startOffset;
    public Paint textPaint;
    public Paint tagPaint;
    public Paint labelPaint;
    public float maxWidth;
    public int rowHeight;
    public int gradientStart;
    public int gradientEnd;
    public float offsetYBase;
    public String text;
    public int padding;
    public float cornerRadius;
    /**
     * Tag sizes stay at these pixel defaults until initTag replaces them with dp-based sizes.
     */
    public float tagHeight = 60;
    public float tagWidth = 150;
    public float labelGap;
    public float labelDescent;

    public static final int paddingDp = 16;

    public static final int tagLimit = 5;
    public TagItem(final Context context, int maxWidth, int rowHeight, int padding) {
        this.context = context;
        this.maxWidth = maxWidth;
        this.rowHeight = rowHeight;
        this.padding = padding;
    }

    public void setStartOffset(float startOffset) {
        this.startOffset = startOffset;
    }

    public void setDisplayText(String text) {
        displayText = text;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getTotalWidth() {
        return startOffset + maxWidth;
    }

    public static final int flagSmall = 256;
    public static final int flagSmallMid = 4096;
    public static final int flagMid = 65536;
    public static final int flagOne = 1;
    public static final int styleFlagLarge = 1048576;

    public void draw(final Canvas canvas) {

        String text = this.displayText;
        // textPaint must be set and displayText non-null before draw, since both are used without
        // checks.
        float displayTextWidth = textPaint.measureText(text);
        int textLenth = text.length();

        // Each pass drops one more trailing character of the original text and appends "...",
        // remeasuring until it fits or no characters remain; "abcdef" becomes "abcde...", then
        // "abcd...", and so on, ending at just "..." even if that is still too wide.
        float drawWidth = maxWidth - padding;
        while (true) {
            if (displayTextWidth > drawWidth) {
                text = text.substring(0, textLenth - 1) + "...";
                displayTextWidth = textPaint.measureText(text);
                textLenth--;
                if (displayTextWidth <= drawWidth) {
                    break;
                }
                if (textLenth <= 0) {
                    break;
                }
            } else {
                break;
            }
        }
        if (!TextUtils.isEmpty(this.text) && tagPaint != null) {

            // Uses the width after shortening and assumes textPaint centers text on centerX, so
            // the label lines up with the text as drawn.
            float textStartX = centerX - displayTextWidth / 2;

            // The label ends labelGap before the text: with centerX 200, text width 100, tagWidth
            // 32 and gap 16, left is 102 and right is 134.
            float left = textStartX - tagWidth - labelGap;
            float right = left + tagWidth;
            // Centers the label vertically in the row: with rowHeight 48 and tagHeight 16, top is
            // base y plus 16.
            float top = offsetYBase + (rowHeight - tagHeight)/2;
            float bottom = top + tagHeight;

            // A new shader is built on every draw because the gradient's end points follow the
            // label's current position.
            LinearGradient linearGradient = new LinearGradient(left, top, right, bottom, gradientStart,
                    gradientEnd,Shader.TileMode.REPEAT);

            tagPaint.setShader(linearGradient);
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, tagPaint);
            // labelPaint is center-aligned, so x is the middle of the label, and the baseline is
            // raised by the font descent to keep descenders inside the box.
            canvas.drawText(this.text,left+tagWidth/2, bottom - labelDescent, labelPaint);
        }

        // Drawn at base y plus offsetY, using the possibly shortened text.
        canvas.drawText(text, centerX, offsetYBase + offsetY, textPaint);
    }

    public float getOffsetY() {
        return offsetY;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setBaseY(float offsetYBase) {
        this.offsetYBase = offsetYBase;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public void initTag(String tag, int gradientStart, int gradientEnd, int labelcolor) {

        this.text = tag;
        // Sizes, colors and paints are set only the first time a non-empty tag arrives; later
        // calls change the text but keep the earlier colors, and an empty tag hides the label in
        // draw.
        if (!TextUtils.isEmpty(text) && tagPaint == null) {
            this.cornerRadius = DensityUtil.dip2px(context, 4.0F);
            this.tagHeight = DensityUtil.dip2px(context, 16.0F);
            this.tagWidth = DensityUtil.dip2px(context, 32.0F);
            this.labelGap = DensityUtil.dip2px(context, 16.0F);
            this.gradientStart = gradientStart;
            this.gradientEnd = gradientEnd;
            labelPaint = new Paint();
            labelPaint.setAntiAlias(true);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setTextSize(DensityUtil.dip2px(context, 12.0F));
            labelPaint.setColor(labelcolor);
            // Descent is read once because the label text size never changes after this setup.
            labelDescent = labelPaint.getFontMetrics().descent;

            // tagPaint is created last and gets its shader in draw; once it is non-null, this
            // setup block is skipped.
            tagPaint = new Paint();
        }

    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public float getBaseY() {
        return offsetYBase;
    }

    public void setTextPaint(Paint paint) {
        textPaint = paint;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getStartOffset() {
        return startOffset;
    }
}
