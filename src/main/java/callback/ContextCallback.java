/*
 * Callback contract with paired hooks that receive a Context on attach and detach.
 */
package callback;

import android.content.Context;

public interface ContextCallback {

    void onAttach(Context context);

    void onDetach(Context context);
}
