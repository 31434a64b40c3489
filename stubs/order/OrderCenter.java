// Stand-in for the order SDK's order center (not served): hands out the app's process-wide order cache.
package order;

import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

public final class OrderCenter {
    private static final OrderCenter INSTANCE = new OrderCenter();

    public static OrderCenter getInstance() {
        return INSTANCE;
    }

    public OrderCache getOrderCache() {
        return OrderCache.getInstance();
    }
}
