/*
 * Factory contract: create builds a ModeListener of type P from an Android Context.
 */
package ui;

import android.content.Context;

public interface Creator<P extends ModeListener> {
    P create(Context context);
}
