/*
 * Fills a map supplied by the caller with request parameters drawn from three sources: optional
 * getters and values on UpgradeConfig, device properties from DeviceInfo, and app properties from
 * the package manager, DeviceInfo, NetworkUtil and an id provider. Each method only puts entries,
 * so when they are called on one map, later calls overwrite keys set earlier; uid is written by
 * both the config and the app methods.
 */
package v40;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

import java.util.Map;

import z40.DeviceInfo;
import z40.NetworkUtil;

/**
 * 参数帮助类
 */
public class CommonParams {
    /**
     * 用户配的参数
     **/
    public void putConfigParams(Map<String, String> p) {
        if (UpgradeConfig.cityIdGetter != null) {
            p.put(ParamKeys.cityId, UpgradeConfig.cityIdGetter.getCityId());
        }
        if (UpgradeConfig.uidGetter != null) {
            p.put(ParamKeys.uid, UpgradeConfig.uidGetter.getDidiPassengerUid());
        }

        if (UpgradeConfig.languageGetter != null) {
            p.put(ParamKeys.language, UpgradeConfig.languageGetter.getLanguage());
        }
        // extraParams is copied after city, uid and language but before the business and channel
        // keys. An extra entry can therefore replace the first three, while biz_name, biz_id and
        // channel still win over it.
        if (UpgradeConfig.extraParams != null && UpgradeConfig.extraParams.size() > 0) {
            p.putAll(UpgradeConfig.extraParams);
        }
        if (UpgradeConfig.businessNameGetter != null) {      //biz_name
            p.put(ParamKeys.bizName, UpgradeConfig.businessNameGetter.getBusinessName());
        }
        if (UpgradeConfig.businessIdGetter != null) {      //biz_id
            // Appending an empty string turns the business id into its string form, whatever type
            // getBusinessId returns.
            p.put(ParamKeys.bizId, UpgradeConfig.businessIdGetter.getBusinessId() + "");
        }
        if (!TextUtils.isEmpty(UpgradeConfig.channel)) {  // channel
            p.put(ParamKeys.channel, UpgradeConfig.channel);
        }


    }

    /**
     * device level1
     **/
    public void putDeviceParams(Context ctx, Map<String, String> p) {
        p.put(ParamKeys.model, DeviceInfo.getModel());
        p.put(ParamKeys.osVersion, DeviceInfo.getOsVersion());
        p.put(ParamKeys.pixels, DeviceInfo.getPixels());
        p.put(ParamKeys.cpu, DeviceInfo.getCpu());
        p.put(ParamKeys.cpuAbi, DeviceInfo.getCpuAbi());
        p.put(ParamKeys.brand, DeviceInfo.getBrand());
        p.put(ParamKeys.sdkVersion, "2.2.48-androidx");
    }

    /**
     * app level1
     **/
    public void putAppParams(Context ctx, Map<String, String> p) {
        p.put(ParamKeys.osType, "android");
        p.put(ParamKeys.versionCode, String.valueOf(DeviceInfo.getVersionCode()));
        // The version key is filled from the app version name.
        p.put(ParamKeys.version, getVersionName(ctx));
        p.put(ParamKeys.networkType, NetworkUtil.getNetworkType());
        p.put(ParamKeys.appName, DeviceInfo.getAppName());
        p.put(ParamKeys.oid, x40.IdProvider.getInstance().getOid());
        if (UpgradeConfig.uidGetter != null) {
            p.put(ParamKeys.uid, UpgradeConfig.uidGetter.getDidiPassengerUid());
        }
    }

    private static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

}
