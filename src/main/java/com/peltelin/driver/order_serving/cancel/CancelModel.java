/*
 * Plain public fields, all of them nullable; OrderCancelManager requires only orderId.
 */
package com.peltelin.driver.order_serving.cancel;

/**
 * A cancelled order: its id and the title and text to tell the driver.
 */
public class CancelModel {
    public String orderId;
    public String title;
    public String content;
}
