/*
 * Callback that receives a changed rectangle, which may be null.
 */
package k6;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public interface RectChangeListener {
    void onRectChanged(@Nullable Rect rect);
}
