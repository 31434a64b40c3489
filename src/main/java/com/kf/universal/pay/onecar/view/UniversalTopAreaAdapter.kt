/*
 * Shows a list of fee and deduction rows in a RecyclerView and turns user taps into
 * UniversalMainPayIntent events on a shared PublishSubject. Each bind first resets the recycled
 * row. It then may attach the single goods card view, chosen by goodsCardType and the item's
 * channelId. Rows with a url get a checkbox that emits a DeductionClick with query values;
 * selectable rows instead show selectStatus and emit add/remove and CheckBoxClick intents. The
 * setters only store values that onBindViewHolder reads, so they take effect at the next bind, for
 * example after updateItems.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kf.universal.base.omega.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

class UniversalTopAreaAdapter(val context: Context, private var items: List<TotalFeeItem> = listOf<TotalFeeItem>()) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    /**
     * useReward and useTimesCard start at 1 and are only read when building the jump URL, as
     * use_reward and use_save_card.
     */
    private var useReward = 1;
    private var useTimesCard = 1;
    /**
     * While this is null, every intent emission is skipped through the safe call, but tracking
     * events are still sent.
     */
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null;
    private var showConfirmArrivalStyle = false //是否是底部确认到账样式
    /**
     * Set together with goodsCardType by setPayGoodsView; the type picks which cast is tried for a
     * matching row.
     */
    private var payGoodsView: ICardView? = null;
    private var goodsCardType = 0;

    companion object {
        const val SAVE_CARD_TYPE = 1; //存车卡类型
        const val MEMBER_CARD_TYPE = 7; //会员卡类型
        const val DISCOUNT_PACKAGE = 11; //优惠包
    }

    override fun getItemCount() = items.size;

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        // Recycled holders keep the listeners and checked state of their last row, so these are
        // cleared before each bind.
        resetTopAreaView(holder.topAreaView)
        val item = items.get(position);

        // Type 1 attaches the card only to channel 119; types 7 and 11 both attach it to channel
        // 110. If payGoodsView is not the expected class, the as? cast assigns null; any other
        // type or channel leaves cardView untouched.
        when (goodsCardType){
            SAVE_CARD_TYPE -> {
                if (item.channelId == 119) {
                    holder.topAreaView.cardView = payGoodsView as? UniversalPaySaveCardView
                }
            }
            MEMBER_CARD_TYPE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.cardView = payGoodsView as? UniversalPayMemberCardView
                 }
            }
            DISCOUNT_PACKAGE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.cardView = payGoodsView as? UniversalPayDiscountPackageView
                }
            }
        }

        // In confirm-arrival style, rows with a url fall through to the else branch and get no
        // click handling.
        if (!TextUtils.isEmpty(item.url) && !showConfirmArrivalStyle) {
            //如果顶部item 带跳转链接,不参与正常勾选流程
            holder.topAreaView.bind(
                item,
                true,
                goodsCardType == SAVE_CARD_TYPE//是否显示时长卡文案
            );
            holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                // Parameters are appended with '&', so url "a?x=1" with the defaults becomes
                // "a?x=1&use_reward=1&use_save_card=1".
                var url =
                    "${item.url}&use_reward=${useReward}&use_save_card=${useTimesCard}";
                publishSubject?.onNext(UniversalMainPayIntent.DeductionClick(url));
                OmegaUtils.trackEvent(
                    "kf_pay_deduction_ck",
                    mapOf(
                        "deduction_channel" to item.channelId,
                        "deduction_status" to item.deductionStatus,
                        "brand_coupon_id" to item.brandCouponId,
                        "deduction_id" to item.deductionId
                    )
                )
            })
        } else {
            //否则计算选中状态
            holder.topAreaView.bind(
                item,
                false,
                goodsCardType == SAVE_CARD_TYPE //是否显示时长卡文案
            );
            // Rows that are not selectable, or any row in confirm-arrival style, keep the
            // unchecked, listener-free state left by the reset.
            if (item.selectable && !showConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(item.selectStatus == 1);
                // Because this runs during bind, each rebind of a preselected row emits its add
                // intent again.
                if (item.selectStatus == 1) {
                    addDeduction(item);
                }
                holder.topAreaView.setCheckboxOnClickListener(View.OnClickListener {
                    // The new state is the opposite of the item's stored status; item.selectStatus
                    // is not changed here, so repeated taps before new items arrive emit the same
                    // value.
                    var selectStatus = item.selectStatus != 1;
                    if (selectStatus) {
                        addDeduction(item)
                    } else {
                        removeDeduction(item)
                    }
                    publishSubject?.onNext(
                        UniversalMainPayIntent.CheckBoxClick(
                            item.channelId,
                            selectStatus
                        )
                    );
                    OmegaUtils.trackEvent(
                        "kf_pay_deduction_ck",
                        mapOf(
                            "deduction_channel" to item.channelId,
                            "deduction_status" to item.deductionStatus,
                            "brand_coupon_id" to item.brandCouponId,
                            "deduction_id" to item.deductionId,
                            "select_status" to selectStatus
                        )
                    )
                })
            }
        }
        // This display event fires on every bind, including rebinds caused by scrolling or
        // updateItems.
        OmegaUtils.trackEvent(
            "kf_pay_deduction_sw",
            mapOf(
                "deduction_channel" to item.channelId,
                "deduction_status" to item.deductionStatus,
                "brand_coupon_id" to item.brandCouponId,
                "deduction_id" to item.deductionId
            )
        )
    }

    /**
     * 设置支付页商品卡片
     * */
    fun setPayGoodsView(payGoodsView:ICardView,type:Int){
        // Does not notify the adapter, so rows already on screen keep their card until they are
        // bound again.
        this.payGoodsView = payGoodsView;
        this.goodsCardType = type;
    }

    fun updateItems(items: List<TotalFeeItem>) {
        this.items = items;
        // Every row is rebound, which re-sends display events and add intents for preselected
        // rows.
        notifyDataSetChanged();
    }

    fun setUseTimesCard(useTimesCard: Int) {
        this.useTimesCard = useTimesCard;
    }

    fun setUseReward(useReward: Int) {
        this.useReward = useReward;
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject;
    }

    fun setShowConfirmArrivalStyle(isShow: Boolean) {
        this.showConfirmArrivalStyle = isShow;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UniversalTopAreaAdapter.TopAreaViewHolder {
        val inflater = LayoutInflater.from(context)
        return TopAreaViewHolder(inflater.inflate(R.layout.universal_top_area_item, parent, false));
    }

    private fun addDeduction(item: TotalFeeItem) {
        // Only channels 119 and 177 emit intents; 119 passes the deduction id as the times-card
        // id, 177 passes the channel id.
        when (item.channelId) {
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(item.deductionId));
            }

            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.AddChannelID(item.channelId));
            }
        }
    }

    private fun removeDeduction(item: TotalFeeItem) {
        when (item.channelId) {
            119 -> {
                // Clears the times-card choice by sending an empty id instead of the item's
                // deductionId.
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""));
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.RemoveChannelID(item.channelId));
            }
        }
    }

    private fun resetTopAreaView(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null);
        topAreaView.setCheckboxSelected(false);
        topAreaView.setCheckboxOnClickListener(null)
        topAreaView.reset();
    }

    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws at creation if the inflated layout has no top_area_view.
         */
        val topAreaView: UniversalTopAreaView = itemView.findViewById<UniversalTopAreaView>(R.id.top_area_view)!!
    }
}
