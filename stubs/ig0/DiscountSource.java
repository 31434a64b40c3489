// Stand-in for the monthly-pay cashier (Hebe SDK, billing, not served): the discount picked, if any.
package ig0;

import com.xiaojukeji.finance.hebe.net.response.HebeOrderInfo;

public interface DiscountSource {
    HebeOrderInfo.Discount getDiscount();
}
