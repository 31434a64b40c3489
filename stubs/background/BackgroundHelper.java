// Stand-in for the UI style library (not served): sets the given backgrounds on views.
package background;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Puts a styled background on a view, or its default drawable when asked to keep it. */
public final class BackgroundHelper {

    private BackgroundHelper() {
    }

    /** The gradient as background; the default drawable when keepDefault is set or there is no gradient. */
    public static void setGradientBackground(View view, int defaultRes, boolean keepDefault, Drawable gradient) {
        view.setBackground(keepDefault || gradient == null
                ? ContextCompat.getDrawable(view.getContext(), defaultRes) : gradient);
    }

    /** The default drawable with a stroke of the given width (dp) and colour; a text view takes the text colour. */
    public static void setStrokeBackground(View view, int defaultRes, boolean keepDefault, int strokeWidth,
                                           int strokeColor, int textColor) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), defaultRes);
        if (!keepDefault && drawable instanceof GradientDrawable) {
            drawable = drawable.mutate();
            float density = Resources.getSystem().getDisplayMetrics().density;
            ((GradientDrawable) drawable).setStroke(Math.round(strokeWidth * density), strokeColor);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(textColor);
            }
        }
        view.setBackground(drawable);
    }
}
