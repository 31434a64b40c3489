/*
 * A lazily created singleton with one method, which hands a virtual-phone request for an order to
 * DriverPhoneHelper and ignores calls whose activity or order id is null.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;

import com.peltelin.driver.util.DriverPhoneHelper;

public final class OperateUtils {
    public static OperateUtils instance;

    private OperateUtils() {
    }

    public static synchronized OperateUtils getInstance() {
        if (instance == null) {
            instance = new OperateUtils();
        }
        return instance;
    }

    public void requestVirtualPhone(final Activity context, final String oid) {
        if (context == null || oid == null) {
            return;
        }
        DriverPhoneHelper.requestVirtualPhone(context, oid);
    }

}
