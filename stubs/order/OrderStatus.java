// Stand-in for the order SDK (not served): the state of the driver's current order as the SDK reports it; no order until one is reported.
package order;

public final class OrderStatus {
    private static final OrderStatus INSTANCE = new OrderStatus();

    private final OrderState orderState = new OrderState();

    private OrderStatus() {
    }

    public static OrderStatus getInstance() {
        return INSTANCE;
    }

    public OrderState getOrderState() {
        return orderState;
    }

    /** The current order's status, null while there is no order. */
    public static final class OrderState {
        private volatile Integer orderStatus;

        public Integer getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(Integer orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
