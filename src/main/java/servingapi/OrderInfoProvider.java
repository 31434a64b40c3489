/*
 * Read and update access to the serving module's orders: lookups by order id or travel id, the
 * current and serving order, and a stored link from an order id to a serial order id, written by
 * setSerialOrderId and read by getSerialOrderId.
 */
package servingapi;

import orderdata.Order;

import java.util.List;

/**
 * The orders the serving module holds: current, serving, by id or trip, and serial orders.
 */
public interface OrderInfoProvider {

    boolean containsOrder(String oid);

    String getServingOrCurrentOrderId();

    Order getCurrentOrder();

    String getCancelPageOrderId();

    List<? extends Order> getOrdersByTravelId(String travelId);

    String getOrderIdByTravelId(String travelId);

    String getSerialOrderId(String orderId);

    void setSerialOrderId(String oid, String serialOid);

    String getServingOrderId();

    Order getServingOrCurrentOrder();

    String getTravelId(String orderId);

    String getCurrentOrderId();

    Order getOrder(String orderId);

    void removeOrder(String orderId);

    Order getServingOrder();
}
