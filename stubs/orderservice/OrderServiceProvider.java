// Stand-in for the order SDK (not served): its order service, answering from the session's current order.
package orderservice;

import ordermanager.OrderManager;
import ordermodel.OrderState;

/** Ready once the session holds an order; fare (plutus) data is held by the order backend, not here: none. */
public final class OrderServiceProvider {
    private static final OrderServiceProvider INSTANCE = new OrderServiceProvider();
    private final OrderService orderService = new OrderService();

    private OrderServiceProvider() {
    }

    public static OrderServiceProvider getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return OrderManager.getInstance().getSession().getCurrentOrder() != null;
    }

    public OrderService getOrderService() {
        return orderService;
    }

    /** The order service's view of the current order. */
    public static final class OrderService {

        public OrderState getCurrentOrderState() {
            return new OrderState(OrderManager.getInstance().getSession().getCurrentOrder());
        }

        public String getPlutusDataForOrder(String orderId) {
            return null;
        }

        public String getPlutusDataForCarpool(String orderId) {
            return null;
        }
    }
}
