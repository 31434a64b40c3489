// Stand-in for the universal pay SDK's base params (not served): the device id and the signed-in user's ticket.
package com.kf.universal.base.utils;

import android.content.Context;

import com.didi.sdk.business.api.BusinessEnv;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

public final class PayBaseParamUtil {
    private PayBaseParamUtil() {
    }

    public static Map<String, Object> getParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", DeviceInfo.getDeviceId(context));
        params.put("token", BusinessEnv.getUserInfo().getTicket());
        return params;
    }

    public static String getParam(Context context, String key) {
        Object value = getParams(context).get(key);
        return value == null ? null : value.toString();
    }
}
