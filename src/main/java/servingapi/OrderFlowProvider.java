/*
 * Interface only: the overloads of flowServingOrder take an order by id, with an optional trip id,
 * loading flag, extras and callback, or take an Order object; preloadOrder and releaseOrder act on
 * an order id.
 */
package servingapi;

import android.os.Bundle;

import orderdata.Order;

/**
 * Takes an order into the serving flow: loads it and opens its serving page.
 */
public interface OrderFlowProvider {

    void flowServingOrder(String oid);

    void flowServingOrder(String oid, String travelId);

    void flowServingOrder(String oid, boolean showLoading, Callback callback);

    void flowServingOrder(String oid, boolean showLoading, Bundle extras, Callback callback);

    void flowServingOrder(String oid, String travelId, boolean showLoading, Callback callback);

    void flowServingOrder(String oid, String travelId, boolean showLoading, Bundle extras, Callback callback);

    void flowServingOrder(Order order);

    void flowServingOrder(Order order, Bundle extras);

    void preloadOrder(String orderId);

    void releaseOrder(String orderId);

    /** Whether the order could be loaded and its page opened. */
    interface Callback {
        /**
         * Only the overloads that take a Callback report back; the others give the caller no
         * result.
         */
        void onSuccess();

        void onFail();
    }
}
