/*
 * Shows a DialogInfo as a full-width dialog pinned to the bottom of the window and reports button
 * presses to the optional listener. onViewCreated fills the inflated layout through the open
 * getters and update methods, which a subclass can override, and adds one TextView per button to
 * the button container. The view getters read from root, which is set in onViewCreated and cleared
 * in onDestroyView, so they return null before the view exists and after it is gone. At most one
 * countdown runs at a time, and onDestroyView cancels it, so no finish arrives after the view is
 * torn down.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.DialogServiceProvider.OnButtonClickListener
import com.didi.sdk.business.view.R
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView

/**
 * A dialog at the bottom of the screen showing a DialogInfo: header image (show_header 1), title,
 * content and one button per line. Braced runs of title and content take the theme color.
 * A button with a countdown ticks once a second ([onCountDownTick]); at zero the dialog closes,
 * and the button counts as clicked unless it is only to close then (onlyCloseForCountDownFinish).
 */
open class HHDialogFragment @JvmOverloads constructor(
    private val dialogInfo: DialogInfo = DialogInfo(),
    private val listener: OnButtonClickListener? = null
) : DialogFragment() {

    private var root: View? = null
    /**
     * Holds the running countdown, or null when none runs. The null check in onViewCreated relies
     * on it, and onFinish clears it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One recreated by the system has lost its info and listener, and closes.
        if (savedInstanceState != null) {
            // With showsDialog off, the fragment builds no dialog window for this instance, and it
            // is then dismissed without saving state.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before the view exists. A cancel by the user does not reach the listener, because
        // only onButtonClick and the countdown finish call it.
        isCancelable = dialogInfo.cancelable
        return inflater.inflate(R.layout.hh_dialog_bottom_style, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = view
        // The header shows only when showHeader is exactly 1. Any other value, 0 included, hides
        // it.
        getHeaderView()?.visibility = if (dialogInfo.showHeader == 1) View.VISIBLE else View.GONE
        val color = AppInfo.getInstance().getThemeColor()
        // The content's top margin depends on whether a title was shown. A max line count of 0
        // leaves the content view's own line limit in place.
        val titleShown = updateTitle(dialogInfo.title, color, dialogInfo.titleGravity)
        updateContent(dialogInfo.content, color, dialogInfo.contentGravity, 0, titleShown)
        val container = view.findViewById<LinearLayout>(R.id.hh_dialog_buttons)!!
        // A null button list leaves the container empty. The index is the button's position, and
        // it is what the listener receives.
        dialogInfo.button?.forEachIndexed { index, info ->
            val button = TextView(view.context)
            button.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.hh_dialog_button_height)
            ).apply { if (index > 0) topMargin = resources.getDimensionPixelSize(R.dimen._8_dp) }
            container.addView(button)
            setupButton(button, info)
            button.setOnClickListener { onButtonClick(index, info) }
            // Only the first button with btnCountDown above 0 gets a timer, because once one
            // starts, countDownTimer is no longer null.
            if (info.btnCountDown > 0 && countDownTimer == null) {
                startCountDown(index, info)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. setLayout makes it full width and as tall as its
        // content.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Dropping root makes the view getters return null once the view is destroyed.
        root = null
        super.onDestroyView()
    }

    open fun getHeaderView(): ImageView? = root?.findViewById(R.id.hh_dialog_header)

    open fun getTitleView(): KfTextView? = root?.findViewById(R.id.hh_dialog_title)

    open fun getContentView(): TextView? = root?.findViewById(R.id.hh_dialog_content)

    /** Shows the title (hidden when empty); true when it is shown. */
    open fun updateTitle(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        val view = getTitleView() ?: return false
        return showText(view, title, highlightColor, titleGravity)
    }

    /** Shows the content (hidden when empty), at most contentMaxLineCount lines when above 0; true when shown. */
    open fun updateContent(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        val view = getContentView() ?: return false
        // A zero or negative count keeps the view's current maxLines.
        if (contentMaxLineCount > 0) {
            view.maxLines = contentMaxLineCount
        }
        (view.layoutParams as? LinearLayout.LayoutParams)?.topMargin =
            if (titleViewShown) resources.getDimensionPixelSize(R.dimen._8_dp) else 0
        return showText(view, content, highlightColor, contentGravity)
    }

    /** Text and look of one button: highlighted buttons take the strong background. */
    open fun setupButton(button: TextView, buttonInfo: DialogButtonInfo) {
        button.text = buttonInfo.text
        button.gravity = Gravity.CENTER
        button.isSingleLine = true
        button.setBackgroundResource(
            if (buttonInfo.is_highlight) R.drawable.hh_shape_bg_btn_highlight else R.drawable.hh_shape_bg_btn_normal
        )
        // Highlighted buttons get white text, others dark gray; the ARGB longs are narrowed to Int
        // color values.
        button.setTextColor(if (buttonInfo.is_highlight) 0xFFFFFFFF.toInt() else 0xFF333333.toInt())
    }

    /** Called each second of a button countdown with the seconds left. */
    open fun onCountDownTick(timeLeftInSecond: Int) {
    }

    private fun showText(view: TextView, text: String?, highlightColor: String?, gravity: Int): Boolean {
        if (TextUtil.isEmpty(text)) {
            view.visibility = View.GONE
            return false
        }
        view.visibility = View.VISIBLE
        // A null color shows the text as it is; otherwise TextUtil.highlight colors it.
        view.text = if (highlightColor == null) text else TextUtil.highlight(text, highlightColor)
        // Gravity 0 counts as unset and falls back to START.
        view.gravity = if (gravity == 0) Gravity.START else gravity
        return true
    }

    private fun onButtonClick(index: Int, info: DialogButtonInfo) {
        // The listener hears the click before any dismiss. A button with dismissOnClick false
        // leaves the dialog open.
        listener?.onClick(info.type, index, info.text)
        if (info.dismissOnClick) {
            dismissAllowingStateLoss()
        }
    }

    private fun startCountDown(index: Int, info: DialogButtonInfo) {
        // The full count is reported at once, before the timer's first tick.
        onCountDownTick(info.btnCountDown)
        // For a btnCountDown of 3, the timer runs 3000 ms with ticks every 1000 ms.
        countDownTimer = object : CountDownTimer(info.btnCountDown * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounding up turns the milliseconds left into whole seconds: with 2400 ms left,
                // (2400 + 999) / 1000 = 3, so the shown count does not drop a second early.
                onCountDownTick(((millisUntilFinished + 999) / 1000).toInt())
            }

            override fun onFinish() {
                // Cleared first, so onDestroyView, reached through the dismiss below, finds no
                // timer left to cancel.
                countDownTimer = null
                if (!info.onlyCloseForCountDownFinish) {
                    listener?.onClick(info.type, index, info.text)
                }
                dismissAllowingStateLoss()
            }
        }.start()
    }
}
