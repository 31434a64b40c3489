/*
 * String constants grouped under Broadcast: action names that say which broadcast was sent, and
 * extra keys under which values travel with it. A sender and a receiver only match when both use
 * the same string, so changing a value breaks any side not rebuilt with the new one.
 */
package order.constants;

/**
 * 本地常量
 */
public interface OrderContract {
    interface Broadcast{
        /**
         * Most values are lowercase snake case, but ACTION_GET_PAYMENT is uppercase, and string
         * matching is case sensitive.
         */
        interface Action {
            String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";
            String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
            String ACTION_ORDER_STATUS_ERROR = "action_order_status_error";
            String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";
            String ACTION_ORDER_CHANGE_ROUTE = "action_order_change_route";
            String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";
            String ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";
            String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";
        }


        /**
         * Key strings differ from the constant names, for example ORDER_ID is params_oid, so
         * always refer to keys through the constants.
         */
        interface Extra {
            String ORDER_ID = "params_oid";
            String ORDER_STATE = "o_state";
            String DATA = "params_data";
            String TRAVEL_ID = "params_travel_id";
            String PAY_STATUS = "params_pay_status";
            String PASSENGER_ID = "order_passenger_id";

            String BUSINESS_ID = "order_business_id";

            String IM_PRODUCT_ID = "im_product_id";

            /**
             * Unlike the other keys, this value is camel case.
             */
            String IS_ORDER_PRE_FINISHED = "isOrderPreFinished";
        }
    }
}
