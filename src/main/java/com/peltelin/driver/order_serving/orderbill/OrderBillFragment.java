package com.peltelin.driver.order_serving.orderbill;

/**
 * The bill page the serving page opens once charging has ended.
 */
public class OrderBillFragment extends BaseOrderBillFragment {
}
