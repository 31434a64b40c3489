// Stand-in for the order SDK (not served): the driver's current order as the order session holds it.
package order;

import com.didi.sdk.business.api.IMServiceProvider;

public final class OrderInfo implements IMServiceProvider.OrderSummary {
    private final String orderId;
    private final String title;
    private final String subtitle;
    private final int status;
    private final int orderType;
    private final int code;
    private final long version;
    private final boolean loading;
    private final boolean routeReady;
    private final Place origin;
    private final Place destination;

    public OrderInfo(String orderId, String title, String subtitle, int status, int orderType, int code,
                     long version, boolean loading, boolean routeReady, Place origin, Place destination) {
        this.orderId = orderId;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.orderType = orderType;
        this.code = code;
        this.version = version;
        this.loading = loading;
        this.routeReady = routeReady;
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderType() {
        return orderType;
    }

    /** The order's source code, as the map takes it for its source type. */
    public int getCode() {
        return code;
    }

    public long getVersion() {
        return version;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRouteReady() {
        return routeReady;
    }

    public Place getOrigin() {
        return origin;
    }

    public Place getDestination() {
        return destination;
    }

    /** A named stop of the order (origin or destination). */
    public static final class Place {
        public final String name;

        public Place(String name) {
            this.name = name;
        }
    }
}
