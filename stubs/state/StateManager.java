// Stand-in for the app-state SDK (not served): answers from the app's order serving.
package state;

import com.peltelin.driver.order_serving.OrderServingClient;

public final class StateManager {
    private static final StateManager INSTANCE = new StateManager();

    private StateManager() {
    }

    public static StateManager instance() {
        return INSTANCE;
    }

    /** Whether the driver is serving an order now. */
    public boolean hasActiveOrder() {
        return OrderServingClient.isServing();
    }
}
