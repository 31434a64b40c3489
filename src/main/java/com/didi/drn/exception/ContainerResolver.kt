/*
 * Finds the DRN container of a React root view by using the tag as a view id in the current
 * activity's window and climbing through the parents.
 */
package com.didi.drn.exception

import android.view.View
import com.didi.drn.sevengrvhr.sevengrvhr.DRNContainerView
import com.facebook.react.bridge.ReactApplicationContext

/**
 * The DRN container that holds the root view with this tag in the current activity, or null.
 */
fun ReactApplicationContext.resolveContainer(rootViewTag: Int): DRNContainerView? {
    if (rootViewTag == -1) {
        return null
    }
    // Null when there is no current activity, no window, or no view with that id.
    var view: View? = currentActivity?.window?.decorView?.findViewById(rootViewTag)
    while (view != null && view !is DRNContainerView) {
        // The climb stops at the first DRNContainerView. Without one it reaches the decor view,
        // whose parent is not a View, so the safe cast gives null and the function returns null.
        view = view.parent as? View
    }
    return view as? DRNContainerView
}
