/*
 * Binds an OfflineHotBlock.Item into a list row for a multitype adapter: title, left and right
 * texts with icons, a vertical list of feature rows and a horizontal row of up to three labels.
 * Feature and label child views are rebuilt from scratch on every bind, so a recycled holder keeps
 * no rows from an earlier item. Tapping the extra text takes the driver offline through
 * OnlineStateBusinessService when online and reports this to the callback. Tapping a feature icon
 * opens a tip bubble below it. Shows and clicks are logged through StateLogger.
 */
package ralbera

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.foundation.tools.parseColorResOr
import com.didi.sdk.tools.utils.FastClickGuard
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import databinding.HotBlockFeatureLayoutBinding
import databinding.HotBlockLabelLayoutBinding
import databinding.HotBlockLayoutBinding
import me.drakeet.multitype.ItemViewBinder
import model.OfflineHotBlock
import track.StateLogger

/**
 * callback is invoked only from onItemClick, and only right after the online service was switched
 * offline.
 */
class DriverListenStatusOfflineInHotBlockViewBinder(
    private val callback: (Int) -> Unit,
) : ItemViewBinder<
    OfflineHotBlock.Item,
    DriverListenStatusOfflineInHotBlockViewBinder.ViewHolder,
    >() {
    class ViewHolder(val binding: HotBlockLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HotBlockLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OfflineHotBlock.Item) {
        // This runs on every bind, so a row scrolled back into view is logged again.
        StateLogger.logShow(1, item.id)
        val binding = holder.binding
        binding.title.text = item.title

        // A null detail, feature list or label list clears what the recycled holder showed before.
        item.detail
            .let { detail ->
                binding.leftText.text = detail?.leftText
                binding.locationLeftIcon.loadImage(detail?.leftIcon)
                binding.rightText.text = detail?.rightText
                binding.locationRightIcon.loadImage(detail?.rightIcon)

                (detail?.features ?: emptyList())
                    .also {
                        // item.id and the extra text are passed down only so that feature icon
                        // clicks can log them.
                        renderFeatures(
                            holder.binding.llFeatures,
                            it,
                            item.id,
                            item.extra?.text ?: "",
                        )
                    }

                (detail?.labels ?: emptyList())
                    .also {
                        renderLabels(holder.binding.llLabels, it)
                    }
            }

        binding.tvExtra.text = item.extra?.text
        // The listener is replaced on every bind, so it always captures the item now bound to this
        // holder.
        binding.tvExtra.setOnClickListener {
            onItemClick(item, it)
        }
    }

    private fun renderFeatures(
        layout: LinearLayout,
        features: List<OfflineHotBlock.Item.Detail.Feature?>,
        position: Int,
        text: String,
    ) {
        // Clearing first is needed because the holder is recycled. Without it, rows from an
        // earlier item would stay and the new ones would be appended after them.
        layout.removeAllViews()

        // An empty list, also passed for a null one, hides the container, so it takes no space.
        if (features.isEmpty()) {
            layout.visibility = View.GONE
            return
        }

        layout.visibility = View.VISIBLE

        // The return inside this lambda leaves renderFeatures itself. With three entries and a
        // null at index 1, only the first feature is rendered and the rest are skipped.
        features.forEachIndexed { index, feature ->
            if (feature == null) return

            val extInfoView = HotBlockFeatureLayoutBinding.inflate(
                LayoutInflater.from(layout.context),
                layout,
                false,
            )

            extInfoView.name.text = feature.name

            // An empty sub text is left untouched. The view was just inflated, so nothing stale
            // can remain.
            if (TextUtil.isEmpty(feature.subText).not()) {
                extInfoView.subText.text = feature.subText
                extInfoView.subText.setTextColor(feature.subTextColor.parseColorResOr(R.color.color_666666))
            }

            // The icon is shown only when a tip exists, because its click only serves to show that
            // tip. An icon URL without a tip stays hidden.
            if (!feature.tip.isNullOrEmpty()) {
                extInfoView.ivIcon.visibility = View.VISIBLE
                extInfoView.ivIcon.loadImage(feature.iconUrl)

                extInfoView.ivIcon.setOnClickListener {
                    onExtInfoClick(feature, extInfoView, position, text, it)
                }
            } else {
                extInfoView.ivIcon.visibility = View.GONE
            }

            // Inflating with attachToRoot false still fills in the layout params from the XML, and
            // the margin is added to those. Only rows after the first get the 4dp top gap.
            val lp = extInfoView.root.layoutParams as? ViewGroup.MarginLayoutParams
            if (index > 0) {
                lp?.topMargin = R.dimen._4_dp.getDimenPx()
            }
            layout.addView(
                extInfoView.root,
                lp,
            )
        }
    }

    private fun renderLabels(
        layout: LinearLayout,
        labels: List<OfflineHotBlock.Item.Detail.Label?>,
    ) {
        layout.removeAllViews()
        if (labels.isEmpty()) {
            layout.visibility = View.GONE
            return
        }

        layout.visibility = View.VISIBLE
        // As in renderFeatures, each return exits the whole method. With five labels, indices 0 to
        // 2 render and index 3 stops the loop; a null label stops it early as well.
        labels.forEachIndexed { index, label ->
            if (label == null) return
            // Only the first three labels are shown
            if (index > 2) return

            val labelBinding = HotBlockLabelLayoutBinding.inflate(
                LayoutInflater.from(layout.context),
                layout,
                false,
            )
            labelBinding.root.text = label.text
            labelBinding.root.setTextColor(label.textColor.parseColorResOr(R.color.color_666666))

            // Using the same start and end color gives a solid fill with 10dp rounded corners.
            val bgColor = label.bgColor.parseColorResOr(R.color.color_14666666)
            val cornerRadius = R.dimen._10_dp.getDimenPx()
            labelBinding.root.background = GradientDrawable()
                .applyGradient(
                    startColor = bgColor,
                    endColor = bgColor,
                    gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT,
                    topLeftRadius = cornerRadius.toFloat(),
                    topRightRadius = cornerRadius.toFloat(),
                    bottomLeftRadius = cornerRadius.toFloat(),
                    bottomRightRadius = cornerRadius.toFloat(),
                )

            val lp = labelBinding.root.layoutParams as? ViewGroup.MarginLayoutParams
            // Only labels after the first get a 6dp left gap, so the row starts flush. The first
            // label keeps its inflated params, which addView then uses.
            if (index > 0) {
                lp?.leftMargin = R.dimen._6_dp.getDimenPx()
                labelBinding.root.layoutParams = lp
            }

            layout.addView(labelBinding.root)
        }
    }

    private fun onItemClick(
        item: OfflineHotBlock.Item,
        view: View,
    ) {
        // A rapid second tap is dropped before any state change or logging.
        if (FastClickGuard.isFastClick()) {
            return
        }

        // When the driver is already offline nothing changes and the callback is skipped, but the
        // click is still logged below.
        if (OnlineStateBusinessService.instance.isOnline()) {
            OnlineStateBusinessService.instance.goOffline()
            callback(10)
        }
        StateLogger.logEvent(1, item.id, item.extra?.text ?: "")
    }

    private fun onExtInfoClick(
        feature: OfflineHotBlock.Item.Detail.Feature,
        extInfoView: HotBlockFeatureLayoutBinding,
        position: Int,
        text: String,
        view: View,
    ) {
        // position here receives item.id from renderFeatures, so this log carries the same id as
        // onItemClick.
        showBubble(feature.tip, extInfoView.ivIcon)
        StateLogger.logEvent(1, position, text)
    }

    private fun showBubble(
        bubbleText: String?,
        anchorView: View,
    ) {
        // This repeats the check made before the icon's click listener was attached.
        if (TextUtil.isEmpty(bubbleText)) {
            return
        }

        // Only location[0], the anchor's x coordinate on screen, is passed on to show.
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        val guidePopup = GuidePop.Builder()
            .setText(bubbleText)
            .setOutsideTouchable(true)
            .setWidth(R.dimen._198_dp.getDimenPx())
            .setFocusable(true)
            .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            .setOffset(0)
            .build(anchorView.context)
        guidePopup.show(anchorView, 0, R.dimen.__6_dp.getDimenPx(), location[0])
    }
}
