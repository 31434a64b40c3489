/*
 * Binds a HomeMsg to a card-style list row: title, content, push time, an optional tip taken from
 * the message's extended JSON, and an optional action button. The factory inflates the layout and
 * applies the custom-style colors once per holder. bindMessage then fills the views in a fixed
 * order. adjustTitleWidth runs last because it reads the button's final visibility and may hide
 * the time that bindPushTime just showed. Clicks on the row or the button hand the stored message
 * to the base class handlers.
 */
package viewholder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import background.BackgroundHelper
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.DateUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ViewUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import qh.BaseMsgHolder
import style.GradientStyle
import java.util.Objects

/**
 * 普通消息-卡片样式
 */
class HomeNormalNewMsgViewHolder(itemView: View) : BaseMsgHolder(itemView), View.OnClickListener {

    companion object {
        @JvmStatic
        val LAYOUT_ID = R.layout.hh_home_layout_normal_msg_cardview

        /**
         * Inflates with attachToRoot false so the adapter can attach the row itself. Styles are
         * applied here once, not on each bind, so rebinding never undoes or repeats them.
         */
        fun create(
            layoutInflater: LayoutInflater,
            root: ViewGroup?
        ): HomeListAdapter.BaseViewHolder {
            return HomeNormalNewMsgViewHolder(
                layoutInflater.inflate(
                    LAYOUT_ID,
                    root,
                    false
                )
            ).apply {
                applyStyles()
            }
        }

        private const val TITLE_MAX_EMS_28 = 16

        private const val TITLE_MAX_EMS_16 = 16

        private const val TITLE_MAX_EMS_10 = 10

    }

    /**
     * Every view is looked up eagerly and asserted non-null, so the layout must contain each of
     * these ids or construction throws.
     */
    private val msgContainerView = itemView.findViewById<RelativeLayout>(R.id.msg_card_container)!!
    private val msgBgImgView = itemView.findViewById<ImageView>(R.id.msg_bg_image_view)!!
    private val labelView = itemView.findViewById<KfTextView>(R.id.msg_card_label_view)!!
    private val titleView = itemView.findViewById<HomeMsgCardTitleView>(R.id.msg_card_title_view)!!
    private val contentView =
        itemView.findViewById<HomeMsgCardContentView>(R.id.msg_card_content_view)!!
    private val tipsTextView =
        itemView.findViewById<KfTextView>(R.id.msg_card_tips_view)!!
    private val timeTextView = itemView.findViewById<KfTextView>(R.id.tv_time)!!
    private val btnView = itemView.findViewById<KfTextView>(R.id.tv_btn)!!

    /**
     * Holds the last bound message and stays null until bindMessage runs. onClick dereferences it
     * with !!, so clicks assume a message has been bound.
     */
    private var msg: HomeMsg? = null

    init {
        btnView.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Branches are matched by view id and the first match wins. The whole row opens the
            // card jump and the button opens the button jump.
            itemView.id -> {
                onJumpCardClick(msg!!)
            }
            btnView.id -> {
                onJumpButtonClick(msg!!)
            }
        }
    }

    /**
     * Only acts when the custom style is enabled. It hides the background image, recolors the time
     * and tip text, and gives the container a top-to-bottom gradient with a 1-width stroke. The
     * button gets a stroke background. Nothing is reverted when the style is off.
     */
    fun applyStyles() {
        // 特殊样式下替换卡片背景与文字颜色
        if (AppInfo.getInstance().isCustomStyleEnabled()) {
            msgBgImgView.visibility = View.GONE
            val context = AppContextHolder.getInstance().appContext
            val colorId = R.color.color_793F03
            timeTextView.setTextColor(ContextCompat.getColor(context, colorId))
            tipsTextView.setTextColor(ContextCompat.getColor(context, colorId))
            val bgDrawable = GradientStyle.Builder()
                .setCornerRadius(12)
                .setStrokeColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_F7DDB7
                    )
                )
                .setStrokeWidth(1)
                .setStartColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FFF9E5
                    )
                )
                .setEndColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_FEFCF7
                    )
                )
                .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .build()
            BackgroundHelper.setGradientBackground(
                msgContainerView,
                R.drawable.hh_home_shape_home_msg_card_bg,
                false,
                bgDrawable
            )
            BackgroundHelper.setStrokeBackground(
                btnView,
                R.drawable.hh_home_shape_home_msg_card_btn_bg,
                false,
                2,
                ContextCompat.getColor(context, R.color.color_FA8002),
                ContextCompat.getColor(context, R.color.color_FA8002)
            )
        }
    }

    private fun bindPushTime(timeInSeconds: Long) = timeTextView.apply {
        // Seconds are multiplied by 1000 to get milliseconds, so 60 becomes 60000. A zero or
        // negative time, or a null formatted string, falls through to GONE.
        timeInSeconds.takeIf { it > 0 }?.let { seconds ->
            val dateString =
                DateUtil.formatTime(seconds * 1000L, "MM月dd日 HH:mm")
            dateString?.let {
                text = it
                visibility = View.VISIBLE
                // Leaves the apply block early so the GONE assignment below is skipped.
                return@apply
            }
        }
        visibility = View.GONE
    }

    override fun bindMessage(msg: HomeMsg) {
        // Rebinding an equal message returns at once and leaves all views as they are. This relies
        // on HomeMsg's equals.
        if (Objects.equals(this.msg, msg)) return
        this.msg = msg
        titleView.setTitle(msg.mTitle, msg.mSubTitle)
        if (msg.mSource == "kfdriver_location_permission_home_msg" || msg.mSource == "hh_home_float_permission_home_msg") {
            // Only these two permission sources get the one-line content setting. Because holders
            // are reused, other messages get back the layout's two lines.
            contentView.setTextLineAutoAdjust(1)
        } else {
            contentView.setTextLineAutoAdjust(2)
        }
        contentView.setContent(msg.mText, msg.mSubText)
        bindPushTime(msg.mPushTimeInSeconds)
        bindThirdText(msg)
        bindActionButton(msg.mActionButton)
        adjustTitleWidth()
    }

    // 从扩展字段中解析 third_text 作为提示文案，解析失败或为空时隐藏
    private fun bindThirdText(msg: HomeMsg) {
        // Any failure here yields null, such as a malformed extended value, a non-object root, a
        // missing third_text key or a non-string value. An empty string is also mapped to null.
        val thirdText = runCatching {
            val json = JsonParser().parse(msg.mExtendValue).asJsonObject
            json.get("third_text").asString
        }.getOrNull()
            ?.let { txt ->
                if (!TextUtil.isEmpty(txt)) txt else null
            }
            ?.also {
                tipsTextView.text = it
                tipsTextView.visibility = View.VISIBLE

            }
        // Hides the tip whenever no usable text was found, so a reused holder does not keep the
        // previous message's tip.
        if (thirdText ==null){
            tipsTextView.visibility = View.GONE
        }
    }

    private fun bindActionButton(btnInfo: HomeMsg.ActionButton?) = btnView.apply {
        // The button shows only when the message has a non-empty button text. Otherwise it is
        // hidden, including when btnInfo is null.
        btnInfo?.mText
            ?.takeIf {
                !TextUtil.isEmpty(it)
            }
            ?.also {
                text = it
                visibility = View.VISIBLE
                return@apply
            }
        visibility = View.GONE
    }

    // 按钮显示时隐藏时间并缩短标题
    private fun adjustTitleWidth() {
        // When the button is visible, the time is hidden and the title is capped at 10 ems.
        // Otherwise the title is capped at 16 ems. The next bindPushTime can make the time visible
        // again.
        if (btnView?.isVisible == true){
            if (timeTextView.isVisible){
                timeTextView.isVisible = false
            }
            titleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            titleView.setMaxEms(TITLE_MAX_EMS_16, TITLE_MAX_EMS_16, TITLE_MAX_EMS_16)
        }
        // The label's visibility is not changed in this class, so the title's left margin follows
        // the label's current state. It uses the 20dp dimension when the label is gone and the
        // 15dp one otherwise.
        if (labelView.isGone) {
            ViewUtil.setMarginLeft(titleView, R.dimen._20_dp.getDimenPx())
        } else {
            ViewUtil.setMarginLeft(titleView, R.dimen._15_dp.getDimenPx())
        }
    }
}
