package com.peltelin.driver.order_serving;

/**
 * Shared constants of the serving components; those components implement it.
 */
public interface ServingConstant {
}
