// Stand-in for the order SDK's order model (not served): the state of the driver's current order.
package ordermodel;

import order.OrderInfo;

/** Built from the order SDK's current order; without an order it is empty. */
public final class OrderState {
    private final OrderInfo order;

    public OrderState(OrderInfo order) {
        this.order = order;
    }

    public boolean isEmpty() {
        return order == null;
    }

    public int getStatus() {
        return order == null ? 0 : order.getStatus();
    }

    public boolean isRouteValid() {
        return order != null && order.isRouteReady();
    }

    /** Busy while an order is held. */
    public boolean isBusy() {
        return order != null;
    }

    public boolean isLoading() {
        return order != null && order.isLoading();
    }

    public String getTitle() {
        return order == null ? null : order.getTitle();
    }

    public String getOrderId() {
        return order == null ? null : order.getOrderId();
    }
}
