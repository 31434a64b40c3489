/*
 * String constants for three action names and two parameter keys; only the strive-success action
 * is computed rather than literal.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import com.didi.sdk.business.api.AppInfo;

public class BroadOrderAction {
    public static final String ACTION_VIEW_SHOW = "action_serial_view_show";
    public static final String ACTION_RECEIVED_VIEW_SHOW = "action_serial_received_view_show";
    /**
     * Built once when the class first initializes, so AppInfo.getContext() must already return a
     * context by then or initialization fails.
     */
    public static final String ACTION_STRIVE_SUCCESS = AppInfo.getContext().getPackageName() + ".action_strive_success";

    public static final String PARAM_STRIVE_OID = "param_serial_strive_oid";
    public static final String PARAM_BROAD_ORDER = "param_serial_broad_order";
}
