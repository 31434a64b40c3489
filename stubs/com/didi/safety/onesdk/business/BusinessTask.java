// Stand-in for the identity-collect SDK (not served): starts one collect business for a param.
package com.didi.safety.onesdk.business;

import android.content.Context;

import com.didi.safety.onesdk.OneSdkParam;

import app.jalnovel.JalnoVelManager;

public class BusinessTask {
    private final Context context;
    private final OneSdkParam param;
    private final BaseBusiness business;

    public BusinessTask(Context context, OneSdkParam param, BaseBusiness business) {
        this.context = context;
        this.param = param;
        this.business = business;
    }

    /** Marks the SDK running with this param, then hands over to the business. */
    public void start() {
        JalnoVelManager.setSdkParam(param);
        JalnoVelManager.running.set(true);
        business.start(context);
    }
}
