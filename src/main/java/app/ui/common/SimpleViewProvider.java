/*
 * Holds a View for the ViewProvider contract. getView returns whatever setView stored, which is
 * null until then, and only the String constructor sets the label.
 */
package app.ui.common;

import android.view.View;

public class SimpleViewProvider implements ViewProvider {

    public View view;

    public String label;

    public SimpleViewProvider() {
    }

    @Override
    public View getView() {
        return this.view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public SimpleViewProvider(String label) {
        this.label = label;
    }
}
