/*
 * Shows the bottom-style dialog for a failed order grab and restyles the base dialog's title,
 * content and one countdown button. The constructor edits the given DialogInfo before the base
 * class receives it: it hides the header, centers the title and content, and gives each type-2
 * button a 6-second countdown that closes the dialog only when it ends. setupButton then saves the
 * type-2 button and its original label, and onCountDownTick rebuilds that button's text on every
 * tick. The title and content overrides first let the base class fill the views, then change their
 * size and spacing.
 */
package dialog

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.TextUtil

/**
 * apply runs before the base constructor receives the info, so the base class sees only the
 * adjusted values.
 */
class OrderGrabFailDialog(dialogInfo: DialogInfo = DialogInfo()) : HHDialogFragment(dialogInfo.apply {
    // 标题居中
    showHeader = 0
    titleGravity = Gravity.CENTER_HORIZONTAL
    // 内容居中
    contentGravity = Gravity.CENTER_HORIZONTAL
    // 底部按钮 6 秒倒计时后自动消失
    button?.forEach {
        // Type 2 is the same button type that setupButton picks out, which ties the countdown to
        // the button that shows it.
        if (it.type == 2) {
            it.btnCountDown = 6
            it.onlyCloseForCountDownFinish = true
        }
    }
}) {

    // Stays null until setupButton sees a type-2 button; with several such buttons, the last one
    // set up is the one updated.
    private var cancelButton: TextView? = null

    override fun updateTitle(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        // The base result is returned unchanged; the styling is applied only when a title view
        // exists.
        val ret = super.updateTitle(title, highlightColor, titleGravity)
        val tvTitle = getTitleView() ?: return ret
        tvTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            tvTitle.resources.getDimensionPixelSize(R.dimen._18_dp).toFloat()
        )
        // API 28 and later set the line height directly, while older versions add 3dp of extra
        // spacing with a multiplier of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tvTitle.lineHeight = tvTitle.resources.getDimensionPixelSize(R.dimen._25_dp)
        } else {
            tvTitle.setLineSpacing(
                tvTitle.resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(),
                1F
            )
        }
        return ret
    }

    override fun updateContent(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        titleViewShown: Boolean
    ): Boolean {
        val ret = super.updateContent(content, highlightColor, contentGravity, contentMaxLineCount, titleViewShown)
        // Uses the same pattern as the title: the base update runs first, then size and spacing
        // are overridden.
        val tvContent = getContentView() ?: return ret
        tvContent.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            tvContent.resources.getDimensionPixelSize(R.dimen._14_dp).toFloat()
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tvContent.lineHeight = tvContent.resources.getDimensionPixelSize(R.dimen._20_dp)
        } else {
            tvContent.setLineSpacing(
                tvContent.resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(),
                1F
            )
        }
        // 距离 title 8dp
        tvContent.layoutParams?.let {
            // The margin is set only for LinearLayout params, and requestLayout is needed because
            // changing the params in place does not trigger a new layout.
            if (it is LinearLayout.LayoutParams) {
                it.topMargin = tvContent.resources.getDimensionPixelSize(R.dimen._8_dp)
                tvContent.requestLayout()
            }
        }
        return ret
    }

    override fun onCountDownTick(timeLeftInSecond: Int) {
        // 更新成2行中间有行距，包含btnTitle和倒计时
        cancelButton?.let {
            it.setLineSpacing(getDimenPx(R.dimen._2_dp).toFloat(), 1F)
            // The tag holds the label saved in setupButton, so each tick starts from that label
            // and not from the previous tick's text.
            val btnTitle = it.tag as String
            val second = it.resources.getString(
                R.string.hh_orderselector_auto_dismiss_in_few_seconds,
                timeLeftInSecond.toString()
            )
            // With label "Cancel" and 5 seconds left, the text is "Cancel", a newline, then the
            // formatted seconds string; the label gets a style span and the second line a 12sp
            // size.
            val totalText = SpannableString(btnTitle + "\n" + second)
            TextUtil.applyStyleSpan(totalText, btnTitle)
            //倒计时文案字号调整为12
            TextUtil.applySizeSpan(
                totalText, second,
                getDimenPx(R.dimen._12sp)
            )
            it.text = totalText
        }
    }

    override fun setupButton(button: TextView, buttonInfo: DialogButtonInfo) {
        super.setupButton(button, buttonInfo)
        if (buttonInfo.type == 2) {
            // The label is saved before the countdown starts replacing the button's text.
            button.tag = button.text
            this.cancelButton = button
            // 60dp leaves room for the two lines built in onCountDownTick.
            button.layoutParams.height = button.resources.getDimensionPixelSize(R.dimen._60_dp)
            button.isSingleLine = false
            button.maxLines = 2
            button.setTypeface(null, Typeface.NORMAL)
            // Posting delays the call until after layout, when measuredHeight holds the new
            // height.
            button.post {
                applyRoundedCorners(button)
            }
        }
    }

    //button不会随着高度同步变化，需要手动设置圆角
    private fun applyRoundedCorners(view: TextView) {
        val background = view.background
        if (background is GradientDrawable && !AppInfo.getInfo().isFlatStyle()) {
            // Halving the height, for example 120px to a 60px radius, gives fully rounded ends;
            // flat style keeps its corners.
            background.cornerRadius = (view.measuredHeight shr 1).toFloat()
            view.background = background
        }
    }
}
