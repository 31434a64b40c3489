/*
 * Callbacks from a discount page: the confirmed discount and a changed discount count, plus the
 * inherited onClose.
 */
package app.pay.callback;

import com.fin.pay.pay.model.FinPayDiscount;

public interface DiscountPageListener extends CloseListener{

    /**
     * 优惠确定
     * @param selectDiscount 选择的优惠
     */
    void onDiscountConfirmed(FinPayDiscount selectDiscount);

    /**
     * 优惠数量返回
     */
    void onDiscountCountChanged(int count);

}
