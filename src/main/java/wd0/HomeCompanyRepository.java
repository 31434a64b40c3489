/*
 * Keeps a user's home and company places in local storage through HomeCompanyStore, keyed by user
 * id, and mirrors them to a remote service when the shared static switch is on. Update and delete
 * calls write locally first, stamping the current time in seconds, then answer their callback at
 * once. After that they push a batch request that fillBatchParam builds from what is now stored.
 * syncHcInfo changes the switch on the server and sets the static switch from the reply.
 * fetchHomeAndCompany and checkAndSaveData reconcile the local and remote copies by comparing
 * update times.
 */
package wd0;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.R;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import he0.BatchParamFactory;
import app.maptrack.AppLogger;
import app.maptrack.RemoteSourceFactory;
import xd0.ResultCallback;

public class HomeCompanyRepository {

    public static final String TAG = "HomeCompanyRepository";

    /**
     * Copies the display, address, coordinate, city, country and tag fields of base_info, plus the
     * top-level searchId, into a new RpcCommonPoi; returns null when the input or its base_info is
     * null, so callers must null-check.
     */
    public static RpcCommonPoi toCommonPoi(RpcPoi data) {
        if (data == null) {
            return null;
        }
        RpcPoiBaseInfo base_info = data.base_info;
        if (base_info == null) {
            return null;
        }
        RpcCommonPoi commonPoi = new RpcCommonPoi();
        commonPoi.displayName = base_info.displayname;
        commonPoi.address = base_info.address;
        commonPoi.addressDetail = base_info.addressAll;
        commonPoi.latitude = base_info.lat;
        commonPoi.longitude = base_info.lng;
        commonPoi.cityId = base_info.city_id;
        commonPoi.cityName = base_info.city_name;
        commonPoi.poi_id = base_info.poi_id;
        commonPoi.countryID = base_info.countryId;
        commonPoi.countryCode = base_info.countryCode;
        commonPoi.searchId = data.searchId;
        commonPoi.srcTag = base_info.srctag;
        commonPoi.specialPoiTag = base_info.specialPoiTag;
        return commonPoi;
    }

    // 用户家和公司信息开关状态，保存在内存中
    public static int homeCompanySwitch;
    /**
     * Switch values compared against homeCompanySwitch and sent as switchStatus; the remote
     * replies to syncHcInfo, fetchHomeAndCompany and checkAndSaveData are assigned into the switch
     * directly, so those replies are expected to use the same 1/0 codes.
     */
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    /**
     * Holds the application context, so the repository does not keep an Activity alive; every
     * store call and getString uses it.
     */
    public Context context;

    public static HomeCompanyRepository instance;
    public static HomeCompanyRepository cachedInstance;

    /**
     * Used only by doBatchUpdateRequest; getInstance sets it, but an instance built with the
     * constructor alone has no remote source until setRemoteSource is called.
     */
    public RemoteSource remoteSource;

    public HomeCompanyRepository(Context context) {
        // Throws if context is null, since getApplicationContext is called on it directly.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked creation: only the first caller's context is used, and the remote source is
     * attached inside the lock before the instance is returned.
     */
    public static HomeCompanyRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeCompanyRepository.class) {
                if (instance == null) {
                    instance = new HomeCompanyRepository(context);
                    instance.setRemoteSource(RemoteSourceFactory.create(context));
                }
            }
        }
        return instance;
    }

    @NonNull
    public HomeCompanyInfo getHomeCompany(String userId) {
        if (context == null) {
            return new HomeCompanyInfo();
        }
        RpcPoi homePoi = getHomePoi(userId);
        RpcPoi companyPoi = getCompanyPoi(userId);
        // Converts the int switch to a boolean, so any value other than 1 reads as off.
        return new HomeCompanyInfo(homePoi, companyPoi, homeCompanySwitch == 1);
    }

    /**
     * Returns false without side effects when either argument is null; otherwise returns true as
     * soon as the local write is done, whatever the remote push later does.
     */
    public boolean updatePoi(PoiSelectParam param, RpcPoi address, HomeCompanyCallback callback) {
        if (param == null || address == null) {
            return false;
        }
        AppLogger.log(TAG, "batchUpdateHcInfoUpdate param: " + param + " address: " + address);
        //本地保存家和公司, 需要补充localTime用于于云端比较，使用最后更新的时间戳
        saveUserPoi(param, address);
        if (callback != null) {
            // The callback gets an empty result before any network call, and the push below passes
            // a null callback, so remote failures are never reported to the caller.
            callback.onResult(new HomeCompanyResult());
        }
        if (homeCompanySwitch == SWITCH_ON) {
            AppLogger.log(TAG, "batchUpdateHcInfoUpdate open doBatchUpdateRequest...");
            // The batch is rebuilt from storage after saveUserPoi, so it carries the place and
            // timestamp just written.
            doBatchUpdateRequest(fillBatchParam(BatchParamFactory.fromSelectParam(param)), null);
        }
        return true;
    }

    public boolean updateHcInfo(PoiSelectParam param, RpcPoi home, RpcPoi company, HomeCompanyCallback callback) {
        if (param == null) {
            return false;
        }
        // 信息更新只有开关开启的情况下才会请求云端数据
        AppLogger.log(TAG, "batchUpdateHcInfoUpdate param: " + param + " home: " + home + " company: " + company);
        // Both places get the same timestamp; a null home or company is passed to the store as
        // null.
        saveHomeCompanyPois(param, home, company);
        if (callback != null) {
            callback.onResult(new HomeCompanyResult());
        }
        if (homeCompanySwitch == SWITCH_ON) {
            doBatchUpdateRequest(fillBatchParam(BatchParamFactory.fromSelectParam(param)), null);
        }
        return true;
    }

    public boolean deleteHcInfo(PoiSelectParam param, HomeCompanyCallback callback) {
        if (param == null) {
            return false;
        }
        AppLogger.log(TAG, "batchUpdateHcInfoDelete param: " + param);

        // A null address passed to saveUserPoi is how a home or company entry is cleared;
        // addressType in param chooses which one.
        saveUserPoi(param, null);
        if (callback != null) {
            callback.onResult(new HomeCompanyResult());
        }
        if (homeCompanySwitch == SWITCH_ON) {
            doBatchUpdateRequest(fillBatchParam(BatchParamFactory.fromSelectParam(param)), null);
        }
        return true;
    }

    public void syncHcInfo(PoiSelectParam param, boolean switchOn, HomeCompanyCallback callback) {
        if (param == null) {
            return;
        }
        AppLogger.log(TAG, "batchUpdateHcInfoSync param: " + param + " switchOn: " + switchOn);
        BatchUpdateParam fromFramework = BatchParamFactory.fromSelectParam(param);
        //地图端更新家和公司开关，必然会同步云端数据
        int time = (int) (System.currentTimeMillis() / 1000);
        if (switchOn) {
            // fillBatchParam sets fields on the object it is given and returns that same object,
            // so these assignments change fromFramework, which is what gets sent below.
            BatchUpdateParam fillBatchParam = fillBatchParam(fromFramework);
            fillBatchParam.requesterType = "home_company";
            fillBatchParam.switchStatus = 1;
            fillBatchParam.updateTime = time;
        } else {
            // Turning the switch off sends no places, only the off status and the time.
            fromFramework.homeInfo = null;
            fromFramework.companyInfo = null;
            fromFramework.requesterType = "home_company";
            fromFramework.switchStatus = 0;
            fromFramework.updateTime = time;
        }
        doBatchUpdateRequest(fromFramework, new ResultCallback<HttpResultBase>() {
                    @Override
                    public void onSuccess(HttpResultBase proto) {
                        if (proto == null) {
                            return;
                        }
                        AppLogger.log(TAG, "batchUpdateHcInfoSync onSuccess result: " + proto);
                        // An errno of 0 confirms the requested state; any other errno sets the
                        // switch to the opposite of what was asked. For example, a request to turn
                        // it on that gets errno 5 leaves the switch at SWITCH_OFF.
                        int errno = proto.errno;
                        if (errno == 0) {
                            if (switchOn) {
                                homeCompanySwitch = SWITCH_ON;
                            } else {
                                homeCompanySwitch = SWITCH_OFF;
                            }
                        } else {
                            if (switchOn) {
                                homeCompanySwitch = SWITCH_OFF;
                            } else {
                                homeCompanySwitch = SWITCH_ON;
                            }
                        }
                        if (callback != null) {
                            callback.onResult(new HomeCompanyResult(errno, proto.errmsg));
                        }
                    }

                    @Override
                    public void onFail(IOException e) {
                        AppLogger.log(TAG, "batchUpdateHcInfoSync onFail exception: " + (e != null ? e.getMessage() : ""));
                        // A transport failure is handled like a rejected request: the switch is
                        // set to the opposite of the requested state.
                        if (switchOn) {
                            homeCompanySwitch = SWITCH_OFF;
                        } else {
                            homeCompanySwitch = SWITCH_ON;
                        }
                        if (callback != null) {
                            callback.onFail(e);
                        }
                    }
                }
        );
    }

    /**
     * Mutates the passed param with fixed request values before sending, so the caller's object is
     * changed.
     */
    public void fetchHomeAndCompany(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        // 参考逻辑：第一次加载数据后，需要拉取云端数据判断云端家和公司设置情况
        if (isFirstLoad(param.userId)) {
            AppLogger.log(TAG, "getHomeAndCompanyRequest not firstLoad...");
            return;
        }
        param.requestScene = "first_upload_safe_check";
        param.mapType = "dmap";
        param.coordinateType = "gcj02";
        param.requesterType = "1";
        param.callerId = "map_default";
        param.addressType = 1;
        // Creates a fresh remote source for this call instead of using the remoteSource field.
        RemoteSourceFactory.create(context).getHomeAndCompany(param,
                new ResultCallback<RpcRecSug>() {
                    @Override
                    public void onSuccess(RpcRecSug result) {
                        AppLogger.log(TAG, "getHomeAndCompany onSuccess result: " + result);
                        // An empty user id is also rejected, since every store call below is keyed
                        // by it.
                        if (result == null || result.errno != 0 || TextUtils.isEmpty(param.userId)) {
                            return;
                        }
                        //写入家和公司的开关状态
                        homeCompanySwitch = result.homeCompanySwitch;
                        saveHomeCompanySwitch(param.userId, true);
                        // 覆盖本地家和公司数据
                        saveHomePoi(param.userId, result.home_poi);
                        saveCompanyPoi(param.userId, result.company_poi);
                        saveUpdateTime(param.userId, result.updateTime);
                    }

                    @Override
                    public void onFail(IOException e) {
                        AppLogger.log(TAG, "getHomeAndCompany onFail e: " + e.getMessage());
                        //保持开关状态不变
                    }
                });
    }

    /**
     * Needs getUserInfoCallback to get the user id and returns silently without it; only
     * addressType 3 (home) and 4 (company) write anything, and other types are ignored.
     */
    public final void saveUserPoi(PoiSelectParam param, RpcPoi address) {
        if (context == null || param == null || param.getUserInfoCallback == null) {
            return;
        }
        String userId = param.getUserInfoCallback.getUid();
        int time = (int) (System.currentTimeMillis() / 1000);
        if (address != null) {
            // curTimeMills gets seconds, not milliseconds, matching the update time saved next.
            address.curTimeMills = time;
        }
        if (param.addressType == 3) {
            saveUpdateTime(userId, time);
            saveHomePoi(userId, address);
        } else if (param.addressType == 4) {
            saveUpdateTime(userId, time);
            saveCompanyPoi(userId, address);
        }
    }

    public final void saveHomeCompanyPois(PoiSelectParam param, RpcPoi home, RpcPoi company) {
        if (context == null || param == null || param.getUserInfoCallback == null) {
            return;
        }
        String userId = param.getUserInfoCallback.getUid();
        // Falls back to param.userId when the callback gives an empty uid, unlike saveUserPoi,
        // which does not fall back.
        if (TextUtils.isEmpty(userId)) {
            userId = param.userId;
        }

        int time = (int) (System.currentTimeMillis() / 1000);
        if (home != null) {
            home.curTimeMills = time;
        }
        if (company != null) {
            company.curTimeMills = time;
        }
        saveHomePoi(userId, home);
        saveCompanyPoi(userId, company);
        saveUpdateTime(userId, time);
    }

    /**
     * Runs only for a successful response tied to a request whose addressType is neither 3 nor 4;
     * it overwrites the in-memory switch from the response before comparing times.
     */
    public void checkAndSaveData(RpcRecSug rpcRecSug, BatchUpdateParam batchUpdateParam) {
        if (context == null) {
            return;
        }
        if (rpcRecSug == null || batchUpdateParam == null) {
            return;
        }
        if (rpcRecSug.errno != 0) {
            return;
        }
        // 家和公司类型的地址不做处理
        if (batchUpdateParam.addressType == 3 ||
                batchUpdateParam.addressType == 4) {
            return;
        }
        AppLogger.log(TAG, "CheckUpdateHomeCompanyData rpcRecSug: " + rpcRecSug + " batchUpdateParam: " + batchUpdateParam);
        homeCompanySwitch = rpcRecSug.homeCompanySwitch;
        // 查询到本地和云端的localTime和updateTime，并看localTime和updateTime的大小
        if (homeCompanySwitch == SWITCH_ON) {
            int localTime = getUpdateTime(batchUpdateParam.userId);
            int remoteTime = rpcRecSug.updateTime;
            AppLogger.log(TAG, "checkSaveHomeCompanyData localTime: " + localTime + " remoteTime: " + remoteTime);
            // localTime > updateTime
            if (localTime > remoteTime) {
                // fill 数据
                fillFromLocal(rpcRecSug, batchUpdateParam.userId);
                AppLogger.log(TAG, "checkSaveHomeCompanyData open local homePoi: " + rpcRecSug.home_poi
                        + " companyPoi: " + rpcRecSug.company_poi);
                doBatchUpdateRequest(fillBatchParam(batchUpdateParam), null);
            } else {
                saveRemoteHcInfo(batchUpdateParam.userId, rpcRecSug.updateTime
                        , rpcRecSug.home_poi, rpcRecSug.company_poi);
                AppLogger.log(TAG, "checkSaveHomeCompanyData open remote homePoi: " + rpcRecSug.home_poi
                        + " companyPoi: " + rpcRecSug.company_poi);
            }
        } else {
            //开关关闭时，使用本地数据填充结果
            fillFromLocal(rpcRecSug, batchUpdateParam.userId);
            AppLogger.log(TAG, "checkSaveHomeCompanyData close local homePoi: " + rpcRecSug.home_poi
                    + " companyPoi: " + rpcRecSug.company_poi);
        }
    }

    /**
     * Overwrites the response's time and places with stored values, so the caller sees local data.
     */
    public final void fillFromLocal(RpcRecSug rpcRecSug, String userId) {
        rpcRecSug.updateTime = getUpdateTime(userId);
        rpcRecSug.home_poi = getHomePoi(userId);
        rpcRecSug.company_poi = getCompanyPoi(userId);
    }

    /**
     * Returns the input unchanged when context or the param is null; otherwise it fills the
     * places, time, requester type and current switch from storage and returns the same object.
     */
    public final BatchUpdateParam fillBatchParam(BatchUpdateParam batchUpdateParam) {
        if (context == null || batchUpdateParam == null) {
            return batchUpdateParam;
        }
        batchUpdateParam.homeInfo = getHomePoi(batchUpdateParam.userId);
        batchUpdateParam.companyInfo = getCompanyPoi(batchUpdateParam.userId);
        batchUpdateParam.updateTime = getUpdateTime(batchUpdateParam.userId);
        batchUpdateParam.requesterType = "home_company";
        batchUpdateParam.switchStatus = homeCompanySwitch;
        return batchUpdateParam;
    }

    /**
     * Only the home entry is checked, so a user with just a company place gets the store's answer
     * for home alone.
     */
    public boolean hasHomeCompany(String userId) {
        return HomeCompanyStore.hasHomePoi(context, userId);
    }

    public final void setRemoteSource(RemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    public void saveHomeCompanySwitch(String userId, boolean homeCompanySwitch) {
        HomeCompanyStore.saveHomeCompanySwitch(context, userId, homeCompanySwitch);
    }

    public void saveHomePoi(String userId, RpcPoi poi) {
        HomeCompanyStore.saveHomePoi(context, userId, poi);
    }

    /**
     * Saves the time before the places; each write goes to the store separately.
     */
    public final void saveRemoteHcInfo(String userId, int updateTime, RpcPoi homePoi, RpcPoi companyPoi) {
        saveUpdateTime(userId, updateTime);
        saveHomePoi(userId, homePoi);
        saveCompanyPoi(userId, companyPoi);
    }

    public RpcPoi getHomePoi(String userId) {
        return HomeCompanyStore.getHomePoi(context, userId);
    }

    public void saveCompanyPoi(String userId, RpcPoi poi) {
        HomeCompanyStore.saveCompanyPoi(context, userId, poi);
    }

    public RpcPoi getCompanyPoi(String userId) {
        return HomeCompanyStore.getCompanyPoi(context, userId);
    }

    public void saveUpdateTime(String userId, int updateTime) {
        HomeCompanyStore.saveUpdateTime(context, userId, updateTime);
    }

    public int getUpdateTime(String userId) {
        return HomeCompanyStore.getUpdateTime(context, userId);
    }

    /**
     * Requires remoteSource to be set; a null callback means the result is ignored.
     */
    public final void doBatchUpdateRequest(BatchUpdateParam batchUpdateParam, ResultCallback<HttpResultBase> callback) {
        remoteSource.doBatchUpdate(batchUpdateParam, callback);
    }

    public boolean isFirstLoad(String userId) {
        return HomeCompanyStore.isFirstLoad(context, userId);
    }


    /**
     * Removes the same four entries (home, switch, company, update time) for the current user and
     * then for each id in removeUids.
     */
    public void clearHcData(String currentUid, List<String> removeUids) {
        HomeCompanyStore.removeHomePoi(context, currentUid);
        HomeCompanyStore.removeHomeCompanySwitch(context, currentUid);
        HomeCompanyStore.removeCompanyPoi(context, currentUid);
        HomeCompanyStore.removeUpdateTime(context, currentUid);
        // The data of the other uids is removed in the same way.
        for (String userId : removeUids) {
            HomeCompanyStore.removeHomePoi(context, userId);
            HomeCompanyStore.removeHomeCompanySwitch(context, userId);
            HomeCompanyStore.removeCompanyPoi(context, userId);
            HomeCompanyStore.removeUpdateTime(context, userId);
        }
    }

    public RpcPoi getPoi(String poiStr) {
        return HomeCompanyStore.getPoi(context, poiStr);
    }

    public String serializePoi(RpcPoi poi) {
        return HomeCompanyStore.serializePoi(context, poi);
    }

    /**
     * With no context, returns an RpcCommon whose address list was never created; otherwise the
     * list holds home first and then company, each only when its stored place converts.
     */
    public RpcCommon getCommonAddresses(String userId) {
        RpcCommon rpcCommon = new RpcCommon();
        if (context == null) {
            return rpcCommon;
        }
        rpcCommon.commonAddresses = new ArrayList<RpcCommonPoi>();

        RpcCommonPoi commonPoi = toCommonPoi(getHomePoi(userId));
        if (commonPoi != null) {
            commonPoi.name = context.getString(R.string.poi_one_address_home);
            // The types 3 and 4 match the addressType codes for home and company used by
            // saveUserPoi.
            commonPoi.type = 3;
            rpcCommon.commonAddresses.add(commonPoi);
        }

        commonPoi = toCommonPoi(getCompanyPoi(userId));
        if (commonPoi != null) {
            commonPoi.name = context.getString(R.string.poi_one_address_company);
            commonPoi.type = 4;
            rpcCommon.commonAddresses.add(commonPoi);
        }

        // Reports the in-memory switch, which may differ from what the store holds for this user.
        rpcCommon.homeCompanySwitch = homeCompanySwitch;
        return rpcCommon;
    }
}
