// Stand-in for the order-request module's touch record (not served): the kind of touch that led to an order-list or grab request.
package orderrequest;

import app.orderselector.request.RequestPolicy;

/** The touch behind a request: type 1 a pull gesture, 2 another touch, 3 a sort change. */
public class TouchEvent implements RequestPolicy {
    public int type;
}
