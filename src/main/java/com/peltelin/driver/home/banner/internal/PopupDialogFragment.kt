/*
 * Messages are read from the arguments into a queue in onCreate, before the view exists. The view
 * holds one text and two buttons built in code. showCurrent shows the head of the queue, or
 * dismisses the dialog when the queue is empty. The two close buttons call the close handler with
 * false and true.
 */
package com.peltelin.driver.home.banner.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R

/**
 * The home's popup dialog: shows the popup messages of its arguments ([ARG_MESSAGES]) one after
 * the other. The close handler made when its view is created ([PopupDialogFragmentOnViewCreated])
 * closes the current popup, so the next one shows, or all of them.
 */
internal class PopupDialogFragment : DialogFragment() {
    private val messages = ArrayDeque<String>()
    private var messageView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing message list reads as empty, so the dialog dismisses itself as soon as its
        // view is made.
        messages.addAll(requireArguments().getStringArrayList(ARG_MESSAGES).orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val message = TextView(context)
        messageView = message
        // Child order matters: onViewCreated finds the close buttons at indices 1 and 2.
        root.addView(message)
        val close = Button(context)
        close.setText(R.string.hh_home_popup_close)
        root.addView(close)
        val closeAll = Button(context)
        closeAll.setText(R.string.hh_home_popup_close_all)
        root.addView(closeAll)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onClose = PopupDialogFragmentOnViewCreated(this)
        val root = view as ViewGroup
        root.getChildAt(1).setOnClickListener { onClose(false) }
        root.getChildAt(2).setOnClickListener { onClose(true) }
        showCurrent()
    }

    /** Closes the popup shown; the next one shows, or the dialog goes when none is left. */
    fun onCloseClick() {
        // removeFirstOrNull does nothing on an empty queue. For example, with [a, b], a shows
        // first; one close shows b, and another empties the queue and dismisses.
        messages.removeFirstOrNull()
        showCurrent()
    }

    fun dismissAll() {
        messages.clear()
        // dismissAllowingStateLoss does not throw when the state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun showCurrent() {
        val current = messages.firstOrNull()
        if (current == null) {
            dismissAllowingStateLoss()
        } else {
            messageView?.text = current
        }
    }

    companion object {
        const val ARG_MESSAGES = "popup_messages"
    }
}
