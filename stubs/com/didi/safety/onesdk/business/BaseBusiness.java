// Stand-in for the identity-collect SDK (not served): a collect business; its engine is not in this build.
package com.didi.safety.onesdk.business;

import android.content.Context;

import com.didi.safety.onesdk.OneSdkParam;

import app.jalnovel.JalnoVelManager;
import collect.ErrorCode2;
import thread.ThreadUtils;

/** Without its engine a business can collect nothing: the run ends with EXCEPTION through the manager. */
public abstract class BaseBusiness {
    protected final OneSdkParam param;

    protected BaseBusiness(OneSdkParam param) {
        this.param = param;
    }

    public void start(Context context) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                JalnoVelManager.exitBiz(ErrorCode2.EXCEPTION);
            }
        });
    }
}
