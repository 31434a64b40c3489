/*
 * Single-method contract for objects that expose a View.
 */
package app.ui.common;

import android.view.View;

/**
 * 视图提供者接口.
 */
public interface ViewProvider {
    View getView();
}
