// Stand-in for the map router (map router, not rebuilt): what a one-key traffic report asks of the page.
package com.didichuxing.map.maprouter.sdk.base;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

public interface OneKeyReportListener {
    Activity getActivity();

    String getCityId();

    String getOrderID();

    int getOrderType();

    String getTravelID();

    String getOrigin();

    String getDestination();

    FixInfo getFixInfo();
}
