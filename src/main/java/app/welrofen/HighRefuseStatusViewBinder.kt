/*
 * Renders a RalbeRaData.HighRefuseStatus item in a multitype RecyclerView list and handles taps on
 * its action row. onCreateViewHolder inflates a view binding once for each holder.
 * onBindViewHolder then fills the views from the item, records a show event, and picks a
 * single-area or double-area layout from the number of areas. A tap on the action layout goes to
 * onItemClick, which opens the action link through RouteManager when there is one and records a
 * click event in every case. Because holders are recycled, the visibility of the button, the arrow
 * and the area layouts is set in both branches on each bind.
 */
package app.welrofen

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.applySolidColor
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.foundation.tools.parseColor
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.NetImageView
import databinding.ItemHighRefuseStatusBinding
import me.drakeet.multitype.ItemViewBinder
import model.RalbeRaData
import tracking.StatusTracker

/**
 * mContext is used to resolve the arrow tint and is also the context passed to RouteManager when
 * the row is clicked.
 */
internal class HighRefuseStatusViewBinder(private val mContext: Context) :
    ItemViewBinder<RalbeRaData.HighRefuseStatus, HighRefuseStatusViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToParent is false because RecyclerView attaches the holder's root view itself.
        return ViewHolder(ItemHighRefuseStatusBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: RalbeRaData.HighRefuseStatus
    ) {
        // This runs on every bind, so a row that scrolls back into view is counted again; the same
        // 0 is also passed to trackClick.
        StatusTracker.trackShow(0, item.getStatusType())
        val binding = holder.binding

        //标题
        binding.tvTitle.text = item.getTitle()

        //标题底部
        binding.tvSubtitle.text = item.getSubtitle()

        //按钮
        binding.tvContent.text = TextUtil.highlightText(item.getAction()?.getContent(), AppInfo.getInstance().getThemeColor())
        val kfText = binding.tvButton
        val c = item.getAction()
        // The button shows only when the action has a non-empty link; a null action gives a null
        // link, which TextUtils.isEmpty treats as empty, so the button is hidden.
        if (TextUtils.isEmpty(c?.getLink())) {
            kfText.visibility = View.GONE
        } else {
            kfText.visibility = View.VISIBLE
        }
        // The text is set even when the button is hidden; a null action gives null, which leaves
        // the view with no text.
        kfText.text = item.getAction()?.getText()

        //角标
        NetImageView.loadImage(binding.ivIcon, item.getAction()?.getIconUrl())
        //右箭头
        try {
            // The tint comes from R.color.main_color; if resolving it fails, the error is logged
            // and the arrow keeps the tint it already had.
            mContext.let {
                val color = AppCompatResources.getColorStateList(mContext, R.color.main_color)
                binding.ivMore.imageTintList = color
            }
        } catch (e: Exception) {
            LogFacade.getLogger().error("HighRefuseStatusViewBinder ivMore imageTintList failed")
            e.printStackTrace()
        }
        val ivMore = binding.ivMore
        ivMore.let {
            val c = item.getAction()
            // Same rule as the button, so the arrow and the button are visible together exactly
            // when a link exists.
            if (TextUtils.isEmpty(c?.getLink())) {
                ivMore.visibility = View.GONE
            } else {
                ivMore.visibility = View.VISIBLE
            }
        }

        // The listener is set again on every bind and replaces the earlier one, so a recycled
        // holder always clicks through with its current item.
        binding.layoutAction.setOnClickListener {
            onItemClick(item, this)
        }

        val localAreas = item.getLocalAreas()
        // 按区域数量切换单栏 / 双栏布局
        when (localAreas?.size) {
            1 -> {
                binding.layoutSingleArea.visibility = View.VISIBLE
                binding.layoutDoubleArea.visibility = View.GONE
                binding.tvSingleTitle.text = item.getLocalAreas()[0].getTitle()
                binding.tvSingleValue.text = item.getLocalAreas()[0].getValue()
                binding.tvSingleUnit.text = item.getLocalAreas()[0].getUnit()
                binding.tvSingleDesc.text = item.getLocalAreas()[0].getDesc()
            }
            2 -> {
                binding.layoutSingleArea.visibility = View.GONE
                binding.layoutDoubleArea.visibility = View.VISIBLE

                binding.tvFirstTitle.text = item.getLocalAreas()[0].getTitle()
                binding.tvFirstValue.text = item.getLocalAreas()[0].getValue()
                binding.tvFirstUnit.text = item.getLocalAreas()[0].getUnit()
                binding.tvFirstDesc.text = item.getLocalAreas()[0].getDesc()
                binding.tvSecondTitle.text = item.getLocalAreas()[1].getTitle()
                binding.tvSecondValue.text = item.getLocalAreas()[1].getValue()
                binding.tvSecondUnit.text = item.getLocalAreas()[1].getUnit()
                binding.tvSecondDesc.text = item.getLocalAreas()[1].getDesc()
            }
            else -> {
                binding.layoutSingleArea.visibility = View.GONE
                binding.layoutDoubleArea.visibility = View.GONE
            }
        }

        // When a header is present, the title becomes 18sp bold, the head image is loaded, and the
        // card background is built from the header's bgColor.
        item.getHeader()?.let {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            binding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            NetImageView.loadImage(binding.headImg, it.getHeadImg())
            // parseColor receives Color.WHITE as its fallback argument; a white result gets a
            // plain white fill with no corner radius.
            val color = it.getBgColor().parseColor(Color.WHITE)
            if (color == Color.WHITE) {
                binding.layoutCard.background = GradientDrawable().applySolidColor(Color.WHITE)
            } else {
                val radius = getDimenPx(R.dimen._12_dp).toFloat()
                // The mask keeps the RGB bits and clears every alpha bit except 0x20, so an opaque
                // 0xFFFF8800 becomes 0x20FF8800, a faint tint that fades from top to bottom into
                // white, with the _12_dp dimension as every corner radius.
                val background = GradientDrawable().applyGradient(color and 0x20FFFFFF, Color.WHITE,
                    GradientDrawable.Orientation.TOP_BOTTOM, radius, radius, radius, radius)
                binding.layoutCard.background = background
            }
        }
    }

    /**
     * Opens the action link when it is non-empty, then records a click with the status type and
     * the button text, using an empty string when there is no action or no text.
     */
    private fun onItemClick(item: RalbeRaData.HighRefuseStatus, binder: HighRefuseStatusViewBinder) {
        if (!TextUtils.isEmpty(item.getAction()?.getLink())) {
            item.getAction()?.getLink()?.let {
                RouteManager.getInstance().open(binder.mContext,
                    it
                )
            }
        }
        val second = item.getStatusType()
        val top = item.getAction()?.getText() ?: ""
        StatusTracker.trackClick(
            0,
            second,
            top
        )
    }
    /**
     * Holds the generated binding so that onBindViewHolder reaches the views directly.
     */
    internal class ViewHolder(val binding: ItemHighRefuseStatusBinding) :
        RecyclerView.ViewHolder(binding.root)

}
