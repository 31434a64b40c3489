/*
 * Serializable holder of one int flag, 0 until it is set.
 */
package com.peltelin.driver.order_serving.serving.model;

import java.io.Serializable;

/**
 * Driver audio record status of an order, as last pushed.
 */
public class RecordInfo implements Serializable {

    public int flag;
}
