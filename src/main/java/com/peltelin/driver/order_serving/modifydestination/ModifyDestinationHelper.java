package com.peltelin.driver.order_serving.modifydestination;

/**
 * Destination changes of the serving order.
 */
public final class ModifyDestinationHelper {

    private ModifyDestinationHelper() {
    }

    /**
     * The driver changes no destination on this app's pages (only passenger changes arrive, by
     * broadcast), so none is ever in progress.
     */
    public static boolean isModifyingDestination() {
        return false;
    }
}
