// Stand-in for the order SDK's order state (order host, not rebuilt): the status of the order being served.
package app.order;

public class OrderInfo {
    private final int status;

    public OrderInfo(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
