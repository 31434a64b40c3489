/*
 * Defines a callback with two action hooks, one taking the View that triggered it.
 */
package app.ui.common;

import android.view.View;

public interface ActionListener {

    void onViewAction(View v);

    void onAction();
}
