/*
 * Single callback that receives the selected discount; unlike the page listeners it does not
 * extend CloseListener.
 */
package app.pay.callback;

import com.fin.pay.pay.model.FinPayDiscount;

public interface DiscountSelectListener {

    /**
     * 优惠选择回调
     * @param selectDiscount 选择的优惠
     */
    void onDiscountSelected(FinPayDiscount selectDiscount);
}
