// Stand-in for the order SDK (not served): the session that holds the driver's current order; no order until one is set.
package ordermanager;

import order.OrderInfo;

public final class OrderManager {
    private static final OrderManager INSTANCE = new OrderManager();

    private final Session session = new Session();

    private OrderManager() {
    }

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return session;
    }

    /** The order being served, null while there is none. */
    public static final class Session {
        private volatile OrderInfo currentOrder;

        public OrderInfo getCurrentOrder() {
            return currentOrder;
        }

        public void setCurrentOrder(OrderInfo currentOrder) {
            this.currentOrder = currentOrder;
        }
    }
}
