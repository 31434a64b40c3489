// Stand-in for the UI style library (not served): builds the gradient drawable its builder describes.
package style;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

/** A rounded gradient background with an optional stroke; sizes in dp. */
public final class GradientStyle {

    private GradientStyle() {
    }

    public static final class Builder {
        private int cornerRadius;
        private int strokeColor;
        private int strokeWidth;
        private int startColor;
        private int endColor;
        private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

        public Builder setCornerRadius(int dp) {
            cornerRadius = dp;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setStrokeWidth(int dp) {
            strokeWidth = dp;
            return this;
        }

        public Builder setStartColor(int color) {
            startColor = color;
            return this;
        }

        public Builder setEndColor(int color) {
            endColor = color;
            return this;
        }

        public Builder setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public GradientDrawable build() {
            float density = Resources.getSystem().getDisplayMetrics().density;
            GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
            drawable.setCornerRadius(cornerRadius * density);
            if (strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth * density), strokeColor);
            }
            return drawable;
        }
    }
}
