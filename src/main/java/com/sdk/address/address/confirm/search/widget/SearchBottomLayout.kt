/*
 * Hosts the address confirmation card at the bottom of the confirm page and forwards its events to
 * one outside listener. The init block inflates the layout, finds the card and wires the card's
 * state, slide, confirm-click and item-click callbacks to that listener. Until a listener is set,
 * or after it is set to null, those events are dropped. showGuideCard makes the layout visible,
 * fills the card with the address result and re-enables the confirm button.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.PoiListAdapter
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * 确认地址页底部组件
 */
class SearchBottomLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 底部导购确认卡片
     */
    private val bottomGuideConfirmCard: SearchConfirmBottomGuideLayout


    /**
     * 底部组件的消息回调监听
     */
    private var destinationListener: OnDestinationBottomLayoutListener? = null
    private var solmeLioParam: PoiSelectParam<*, *>? = null

    /**
     * 获取确认卡的高度
     */
    fun getConfirmCardHeight(): Int {
        // Measured from the card's current layout bounds, so it gives 0 before the card has been
        // laid out.
        return bottomGuideConfirmCard.getBottom() - bottomGuideConfirmCard.getTop()
    }

    /**
     * 获取确认卡BestView高度
     */
    val guideBestViewCardHeight: Int
        get() = bottomGuideConfirmCard.getGuideBestViewCardHeight()

    /**
     * 设置确认按钮可点击，可不点击
     *
     * @param clickableAndEnable true：可以点击，false：不可以点击
     */
    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        bottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    /**
     * 在确认页面底部组件的点击、滑动消息回调监听
     */
    interface OnDestinationBottomLayoutListener {
        /**
         * @param offset 滑动进度
         */
        fun onSlide(offset: Float)

        /**
         * 卡片状态变化，将高度和状态告诉外面的View
         *
         * @param oldState
         * @param newState
         * @param cardHeight
         */
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)

        /**
         * 选中了POI
         *
         * @param poi
         */
        fun onPoiSelected(poi: RpcPoi?)
        /**
         * Called when the confirm view inside the card is clicked, with the card's current confirm
         * address, which may be null.
         */
        fun onConfirm(poi: RpcPoi?)
    }

    fun setOnDestinationBottomLayoutListener(mOnDestinationBottomLayoutListener: OnDestinationBottomLayoutListener?) {
        // Only one listener is kept: a new call replaces the old one.
        destinationListener = mOnDestinationBottomLayoutListener
    }

    fun setSolmeLioParam(mSolmeLioParam: PoiSelectParam<*, *>?) {
        this.solmeLioParam = mSolmeLioParam
    }

    /**
     * 隐藏地址确认卡片
     */
    fun hideGuideCard() {
        // Hides only the card; this layout's own visibility stays as it was.
        bottomGuideConfirmCard.setVisibility(GONE)
    }

    init {
        // Attaches the inflated views to this layout, which must happen before the findViewById
        // calls; the !! throws if an id is missing from the layout.
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)
        bottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout)!!
        bottomGuideConfirmCard.setBottomCardStateChangeListener(object : SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {

            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                destinationListener?.onStateChanged(oldState, newState, cardHeight)
            }

            override fun onSlide(slideOffset: Float) {
                destinationListener?.onSlide(slideOffset)
            }

        })
        // This click view is looked up inside the card, not in this layout.
        bottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination)!!.setOnClickListener {
            destinationListener?.onConfirm(bottomGuideConfirmCard.getConfirmAddress())
        }
        bottomGuideConfirmCard.setItemClickListener(object : PoiListAdapter.OnItemClickListener {
            override fun onPoiSelected(poiAddress: RpcPoi?) {
                destinationListener?.onPoiSelected(poiAddress)
            }

        })
    }

    fun showGuideCard(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        visibility = VISIBLE
        bottomGuideConfirmCard.setVisibility(VISIBLE)
        // The enable call runs after this update, so the confirm button ends up clickable whatever
        // state the update leaves it in.
        bottomGuideConfirmCard.updateCard(commonAddressResult, isDrag)
        setConfirmButtonClickableAndEnable(true)
    }
}
