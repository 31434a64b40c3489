/*
 * Single entry point to the serving module: the provider getters return sub-interfaces for order
 * data, pending checks, flow and trip end, while the other methods act on orders, dialogs and
 * pages directly.
 */
package servingapi;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.api.serving.CancelProcessor;

/**
 * The order-serving module as a service: its orders, pending-order check, serving flow, trip end,
 * cancellation and page names. Found through the service registry.
 */
public interface OrderServingService {

    /**
     * Callers reach order lookups through this provider, not through the service itself.
     */
    OrderInfoProvider getOrderInfoProvider();

    PendingOrderProvider getPendingOrderProvider();

    OrderFlowProvider getOrderFlowProvider();

    boolean hasServingOrder();

    NoopHolder getNoopHolder();

    void cancelOrder(String orderId);

    boolean isActivityClosing(Activity activity);

    void showCancelDialog(FragmentActivity activity, String reason);

    boolean hasDriverInfo();

    void showOrderOperation(Activity activity, String orderId);

    boolean isModifyingDestination();

    void reset();

    TripEndProvider getTripEndProvider();

    boolean isSupported();

    CancelProcessor getCancelProcessor();

    PageTracker.PageNameProvider getPageNameProvider();

    void notifyFinishOrContinueOrder();
}
