/*
 * Declares how a toast's views are built: a factory makes, from a context, a holder giving the
 * content view, text view and icon view.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The toast types of the business API: the factory of a toast's views.
 */
public interface ToastApi {

    /** Makes the views of one toast. */
    interface ToastFactory {
        ToastView create(Context context);
    }

    /** The views of a toast: the whole view, its text and its icon (null when it has none). */
    interface ToastView {
        View getContentView();

        TextView getTextView();

        ImageView getIconView();
    }
}
