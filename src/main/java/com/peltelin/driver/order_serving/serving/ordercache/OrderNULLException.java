/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

/**
 * Thrown when an order is asked for but none is cached.
 */
public class OrderNULLException extends Exception {

    public OrderNULLException(String message) {
        super(message);
    }
}
