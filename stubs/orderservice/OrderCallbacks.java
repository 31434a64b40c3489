// Stand-in for the order SDK (not served): the callbacks of its requests.
package orderservice;

import ordermodel.OrderItem;

public final class OrderCallbacks {

    private OrderCallbacks() {
    }

    /** Told the fetched order, or that the fetch failed. */
    public interface Listener {
        void onSuccess(OrderItem orderItem);

        void onFailure();
    }
}
