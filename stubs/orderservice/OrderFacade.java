// Stand-in for the order SDK (not served): its entry point, handing out the order manager.
package orderservice;

public final class OrderFacade {
    private static final OrderFacade INSTANCE = new OrderFacade();

    public static OrderFacade getInstance() {
        return INSTANCE;
    }

    public OrderManager getOrderManager() {
        return OrderManager.getInstance();
    }
}
