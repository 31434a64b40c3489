// Stand-in for the order SDK (not served): the current order is the one the app's order cache serves.
package orders;

import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/** Gives the order currently in service, read from OrderCache. */
public final class OrderManager {
    private static final OrderManager INSTANCE = new OrderManager();

    private OrderManager() {
    }

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public Current getCurrent() {
        return new Current();
    }

    /** The current-order view; getOrder is null when no order is served. */
    public static final class Current {
        public Object getOrder() {
            return OrderCache.getInstance().getCurrentOrder();
        }
    }
}
