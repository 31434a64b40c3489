// Stand-in for the hybrid engine's web view type (not served): the web view that clients and interceptors are handed.
package ra;

import android.app.Activity;

/** A web view of the hybrid engine. */
public interface WebView {
    /** The activity that shows this web view, or null. */
    Activity getActivity();
}
