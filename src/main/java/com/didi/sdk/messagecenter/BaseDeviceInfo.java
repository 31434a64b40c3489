/*
 * Supplies device, app and user details to the push platform by implementing its provider
 * interfaces in one abstract class, mostly by delegating to SystemUtil. Several values are fixed
 * rather than read from the device: the language is always zh-CN, both coordinates are 0, the
 * channel ID is a constant, and the business, scene, address and extra fields are empty strings.
 * getOS reads MessageCenter's stored application context, so MessageCenter.init must run before it
 * is called.
 */
package com.didi.sdk.messagecenter;

import android.content.Context;

import com.didi.sdk.push.OutPushDataGenerator;
import com.didi.sdk.util.SystemUtil;

import device.DeviceInfo;
import platform.api.AppIdentity;
import platform.api.AppNameProvider;
import platform.api.ChannelIdProvider;
import platform.api.CoordinateProvider;
import platform.api.DeviceProvider;
import platform.api.NetworkProvider;
import platform.api.SystemInfoProvider;
import platform.api.UserInfo;

public abstract class BaseDeviceInfo
        implements UserInfo, AppIdentity, NetworkProvider, CoordinateProvider
        , DeviceProvider, AppNameProvider, OutPushDataGenerator, ChannelIdProvider, SystemInfoProvider {

    /**
     * The language does not follow the device locale; every caller gets the same zh-CN value.
     */
    @Override
    public String getLang() {
        return "zh-CN";
    }

    @Override
    public String getOS() {
        // Uses the context stored by MessageCenter.init; before init that context is null.
        return DeviceInfo.getOsName(MessageCenter.getContext());
    }

    @Override
    public String getVersion() {
        return SystemUtil.getVersionName();
    }

    @Override
    public int getVersionCode() {
        return SystemUtil.getVersionCode();
    }

    @Override
    public String getCityId() {
        return SystemUtil.getAndroidID();
    }

    @Override
    public String getNetworkType() {
        return SystemUtil.getNetworkType();
    }

    @Override
    public String getBusinessId() {
        return "";
    }

    @Override
    public String getCountry() {
        return SystemUtil.getIMEI();
    }

    /**
     * Location is not supplied: the context argument is ignored and 0 is returned, so together
     * with getLongitude callers see the point (0, 0).
     */
    @Override
    public double getLatitude(Context context) {
        return 0;
    }

    @Override
    public String getAppName() {
        return SystemUtil.getChannelId();
    }


    @Override
    public String getSceneId() {
        return "";
    }

    /**
     * The context argument is ignored and the same constant channel name is returned on every
     * call.
     */
    @Override
    public String getChannelId(Context context) {
        return "soso";
    }

    @Override
    public String getAddress() {
        return "";
    }

    @Override
    public String getRegion() {
        return SystemUtil.getCPUSerialno();
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public String getBrand() {
        return SystemUtil.getBrand();
    }

    @Override
    public String getSessionId() {
        return SystemUtil.getMacSerialno();
    }

    @Override
    public String getExtraData() {
        return "";
    }

    @Override
    public double getLongitude(Context context) {
        return 0;
    }

    @Override
    public String getModel() {
        return SystemUtil.getModel();
    }
}
