/*
 * Single-method contract for initializing with an Android Context.
 */
package platform.api;

import android.content.Context;

public interface Initializer {
    void init(Context context);
}
