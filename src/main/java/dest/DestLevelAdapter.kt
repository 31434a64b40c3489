/*
 * Shows a list of selectable levels, one row per item with a title and a description. Tapping an
 * unselected row clears every item's selected flag, sets the tapped item's flag, and rebinds the
 * whole list. Each bind styles the row from that flag. A selected row gets white text and a
 * rounded gradient background, built by applyCornerGradient with help from parseColorOrDefault and
 * dpToPx. Other rows get a drawable resource and darker text. The items list is shared with the
 * caller and changed in place.
 */
package dest

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.core.modesettings.ModeSettingsTracker
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems

/**
 * items is changed in place when a row is tapped; a selected value of 1 means selected and 0 means
 * not selected.
 */
class DestLevelAdapter(
    private val context: Context,
    private val items: ArrayList<RealItems.IsDirect>
) : RecyclerView.Adapter<DestLevelAdapter.ViewHolder>() {

    companion object {
        // 圆角尺寸
        private const val DP_RADIUS = 10f
    }

    /**
     * Both text views are looked up once when the holder is created, so each rebind reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)!!
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)!!
    }

    /**
     * Tapping an already selected row does nothing and sends no tracking event. Clearing every
     * flag first leaves at most one item selected after a tap. A full notifyDataSetChanged is used
     * because both the old and the new selection change their look.
     */
    private fun selectItem(data: RealItems.IsDirect, adapter: DestLevelAdapter, view: View) {
        if (data.selected == 0) {
            ModeSettingsTracker.track(data.title)

            for (item in adapter.items) {
                item.selected = 0
            }
            data.selected = 1
            adapter.notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    /**
     * 设置GradientDrawable渐变色和四个角的径向
     *
     * @param drawable 待设置的GradientDrawable
     * @param colorStrList 支持渐变色的颜色的字符串,如["#FFFFB104", "#FFFF8A6E"]
     * @param gradientOrientation 渐变方向
     * @param topLeftRadius 左上角径向
     * @param topRightRadius 右上角径向
     * @param bottomRightRadius 右下角径向
     * @param bottomLeftRadius 左下角径向
     *
     * @return 返回设置好的GradientDrawable
     */
    private fun applyCornerGradient(
        drawable: GradientDrawable,
        colorStrList: List<String?>?,
        gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f
    ): GradientDrawable {
        // 颜色字符串不少于2个时设置渐变色,否则setColor(第一个值)
        val hasGradientColors = if (colorStrList != null && colorStrList.size >= 2) {
            // Each string is parsed on its own, so a bad entry becomes transparent without losing
            // the others; ["#FFFFB104", "bad"] gives orange fading to transparent.
            drawable.colors = colorStrList.map { c ->
                parseColorOrDefault(c, Color.TRANSPARENT)
            }.toIntArray()
            true
        } else false
        // With zero or one color the fill is solid, from the first entry; a null or empty list
        // gives transparent.
        if (!hasGradientColors) {
            drawable.setColor(parseColorOrDefault(colorStrList?.getOrNull(0), Color.TRANSPARENT))
        }

        drawable.orientation = gradientOrientation
        // cornerRadii takes eight values, an x and a y radius per corner, in the order top-left,
        // top-right, bottom-right, bottom-left.
        drawable.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )

        return drawable
    }

    /**
     * The click listener captures this bind's item, so a recycled holder acts on whatever it was
     * last bound to.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.levelTitleTV.text = data.title
        holder.levelDescTV.text = data.desc
        // Both branches set the background and both text colors, because a recycled holder keeps
        // the styling of its previous item.
        if (data.selected == 1) {
            val colorList = listOf(
                AppInfo.getInstance().gradientStartColor(),
                AppInfo.getInstance().gradientEndColor()
            )
            // A new drawable is made on each bind, so selected rows never share drawable state.
            applyCornerGradient(
                GradientDrawable(),
                colorList,
                topLeftRadius = dpToPx(DP_RADIUS),
                topRightRadius = dpToPx(DP_RADIUS),
                bottomLeftRadius = dpToPx(DP_RADIUS),
                bottomRightRadius = dpToPx(DP_RADIUS)
            ).let { drawable ->
                holder.itemView.background = drawable
            }

            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)

            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.color_969699))
        }

        /**
         * 添加点击事件
         */
        holder.itemView.setOnClickListener { view ->
            selectItem(data, this@DestLevelAdapter, view)
        }
    }

    /**
     * 尝试解析颜色字符串为颜色值，解析失败返回默认值
     *
     * @param colorStr 支持的字符串格式如 #FF5500,#AA2342FF,red,green,blue
     * @param defaultColor 默认值
     */
    private fun parseColorOrDefault(
        colorStr: String?,
        @ColorInt defaultColor: Int = 0
    ): Int {
        // A null string returns the default without trying to parse it.
        if (colorStr == null) return defaultColor
        // Color.parseColor throws on malformed strings; the catch turns any such failure into
        // defaultColor.
        return try {
            Color.parseColor(colorStr)
        } catch (ignore: Throwable) {
            defaultColor
        }
    }

    /**
     * 私有方法将dp转换为px
     */
    private fun dpToPx(dp: Float): Float {
        // Uses the system display metrics, not the context's resources; at density 3.0, 10dp gives
        // 30px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false applies the layout params from the XML, and
        // RecyclerView attaches the view itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.hh_modesettings_dest_level_item_layout, parent, false)
        return ViewHolder(itemView)
    }
}
