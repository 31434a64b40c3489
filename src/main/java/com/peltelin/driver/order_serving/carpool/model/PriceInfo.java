package com.peltelin.driver.order_serving.carpool.model;

import java.io.Serializable;

/**
 * Price and distance of an order of a trip, as the server sends it.
 */
public class PriceInfo implements Serializable {
}
