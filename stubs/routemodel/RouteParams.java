// Stand-in for the navigation engine's route parameters (not served): holds the order type.
package routemodel;

public class RouteParams {
    private int orderType;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }
}
