/*
 * Combines the IM order and order API contracts and adds the order's status code.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.OrderApi;

public interface IOrder extends IMServiceProvider.ImOrder, OrderApi.Order {

    /**
     * 提供订单状态接口
     */
    int getStatus();

}
