/*
 * checkPendingOrder answers through one of three callback methods: an order id when one is found,
 * none, or an error; hasPendingOrder and clearPendingOrder work on what is held.
 */
package servingapi;

/**
 * The order the driver left unfinished: asks the server for it and remembers it.
 */
public interface PendingOrderProvider {

    boolean hasPendingOrder();

    void clearPendingOrder();

    void checkPendingOrder(CheckCallback callback);

    /** Outcome of a pending-order check. */
    interface CheckCallback {
        void onPendingOrder(String orderId);

        void onNoPendingOrder();

        void onCheckError();
    }
}
