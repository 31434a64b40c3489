/*
 * A toast factory that inflates the common toast layout for each toast. It wraps the layout in a
 * holder that exposes the content, text and icon views.
 */
package com.didi.sdk.business.view.toast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.api.ToastApi.ToastFactory
import com.didi.sdk.business.api.ToastApi.ToastView
import com.didi.sdk.business.view.R

/** The built-in toast look: icon and text on a dark rounded strip (the common toast layout). */
class DefaultToastFactory : ToastFactory {

    override fun create(context: Context): ToastView {
        // Inflated with no parent, since the toast itself hosts the view.
        val view = LayoutInflater.from(context).inflate(R.layout.hh_main_driver_sdk_common_toast, null)
        return Holder(view)
    }

    private class Holder(private val view: View) : ToastView {
        /**
         * Looked up once; the layout must contain both views, or creating the holder throws.
         */
        private val text: TextView = view.findViewById(R.id.tv_msg)!!
        private val icon: ImageView = view.findViewById(R.id.iv_icon)!!

        override fun getContentView(): View = view

        override fun getTextView(): TextView = text

        override fun getIconView(): ImageView = icon
    }
}
