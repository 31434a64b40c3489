// Stand-in for the monthly-pay cashier (Hebe SDK, billing, not served): a page that offers discounts.
package discount;

import ig0.DiscountSource;

public interface DiscountProvider {
    DiscountSource getDiscountSource();
}
