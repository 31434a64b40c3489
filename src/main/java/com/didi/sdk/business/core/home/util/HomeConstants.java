/*
 * Plain constants: a -1 invalid-value marker, active and inactive state codes of 1 and 0, and
 * string names for home actions and parameter keys.
 */
package com.didi.sdk.business.core.home.util;

public interface HomeConstants {
    int INVALID_VALUE = -1;

    int STATE_ACTIVE = 1;

    int STATE_INACTIVE = 0;

    String HOME = "home";

    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";
    String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";
    String ACTION_GET_DAYINFO = "action.get.dayinfo";
    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";
    String PARAM_OID = "params_oid";
    String PARAM_PAY_STATUS = "params_pay_status";
}
