/*
 * Callbacks from a coupon page: selecting or unselecting a coupon, a list refresh, an empty-list
 * notice and back navigation, plus the inherited onClose.
 */
package app.pay.callback;

import com.fin.pay.pay.model.FinPayCouponInfo;

public interface CouponPageListener extends CloseListener{

    /**
     * 优惠券选择
     */
    void onCouponSelected(FinPayCouponInfo selectCoupon);

    /**
     * 优惠券列表刷新
     */
    void onCouponListRefresh();

    /**
     * 优惠券为空提示
     */
    void onCouponListEmpty();
    
    /**
     * 优惠券支付方式取消使用
     */
    void onCouponUnselected(FinPayCouponInfo couponInfo);
    
    /**
     * 优惠券页面返回
     */
    void onCouponPageBack();
}
