/*
 * Extends IMServiceProvider.OrderInfo with getTravelId; every other member comes from that
 * interface.
 */
package orderdata;

import com.didi.sdk.business.api.IMServiceProvider;

/**
 * An order as other modules see it through the order-serving service: its id and its trip.
 */
public interface Order extends IMServiceProvider.OrderInfo {

    String getTravelId();
}
