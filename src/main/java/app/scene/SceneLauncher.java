/*
 * Sends a scene request built from a Bundle through an RPC service and turns the reply into a
 * ComponentCallback result: 0 on success, 4 on failure, or a hand-off to doBrick, which starts
 * ComponentLauncher for codes 100003 and 100001. Replies whose outer or inner code maps to RETRY
 * re-send the same request, and all attempts share one retryCount. Each reply, success or failure,
 * ends by passing the shared params map to sevengrvhr_2.sevenvjwycqvp.
 */
package app.scene;

import android.app.Activity;
import android.os.Bundle;

import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallResponse;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.component.ComponentCallback;
import app.log.Logger;

/**
 * 场景启动器：
 * 通过该对象进行场景请求和拉起
 *
 */
public class SceneLauncher {
    public Activity activity;
    /**
     * Shared by every call and retry on this instance and never reset, so at most two retries
     * happen over the launcher's lifetime.
     */
    public int retryCount;
    public Logger logger = Logger.create("ComponentManagerService");
    /**
     * Accumulates keys across calls and retries; a later put overwrites an earlier one.
     */
    public Map<String, Object> params = new HashMap<>();

    /**
     * activity must be non-null, because its application context is passed to SystemUtil.init.
     */
    public SceneLauncher(Activity activity) {
        this.activity = activity;
        SystemUtil.init(activity.getApplicationContext());
    }

    /**
     * 根据场景参数进行场景请求
     *
     * @param callback 启动器回调
     */
    public void requestScene(Bundle bundle, ComponentCallback callback) {
        // 进行网络请求
        GreatWallHttp.sevenghhjmhuqj_2 rpcService = new RpcServiceFactory(activity).sevenlmrzxps(GreatWallHttp.sevenghhjmhuqj_2.class, GreatWallHttp.sevenlmrzxps);

        // A fresh map per call holding only the bundle entries; this map, not params, is what goes
        // to the server.
        Map<String, Object> requestParams = new HashMap<>();

        // 复制Map
        copyBundle(bundle, requestParams);

        // 保存bundle
        params.putAll(requestParams);
        // cmd and the bundle JSON go only into params, not into the request.
        params.put("cmd", "REQCOMP");
        params.put("params", bundleToJson(bundle));


        rpcService.b0(requestParams, new RpcService.Callback<GreatWallResponse<StartSceneResponseData>>() {

            @Override
            public void onSuccess(GreatWallResponse<StartSceneResponseData> value) {
                logger.info("init scene success,retryCount = " + retryCount + ",value = " + value);
                if (value == null) {
                    callback.onResult(4, null);
                } else if (value.sevenzuthmfa() == null) {
                    if (callback != null) {
                        callback.onResult(4, null);
                    }
                } else {
                    // Outer response code, checked first; the inner code is examined only when
                    // this one maps to SUCCESS.
                    int code = value.sevengrvhr();
                    // rspValue is known to be non-null here; a null body is handled above.
                    StartSceneResponseData rspValue = value.sevenzuthmfa();
                    params.put("code", rspValue.sevengrvhr());
                    // Holds a result object with the inner code and msg; if a put throws, the
                    // trace is printed and the partly filled object is still passed on failure.
                    JSONObject errorBody = new JSONObject();
                    try {
                        JSONObject result = new JSONObject();
                        result.put("code", rspValue.sevengrvhr());
                        result.put("msg", rspValue.sevenghhjmhuqj());

                        errorBody.put("result", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    GreatWallHttp.HttpAction action = GreatWallHttp.sevenzuthmfa(code);
                    if (action == GreatWallHttp.HttpAction.SUCCESS) {
                        GreatWallHttp.HttpAction sceneAction = GreatWallHttp.sevenghhjmhuqj(rspValue.sevengrvhr());
                        // Inner codes 100003 and 100001 proceed even when their mapped action is
                        // not SUCCESS; 100000 reports 0 directly, and any other code that passes
                        // goes to doBrick.
                        if (sceneAction == GreatWallHttp.HttpAction.SUCCESS || rspValue.sevengrvhr() == 100003 || rspValue.sevengrvhr() == 100001) {
                            StartSceneResponseData responseValue = value.sevenzuthmfa();
                            if (callback != null) {
                                if (responseValue == null) {
                                    callback.onResult(4, errorBody);
                                } else if (responseValue.sevengrvhr() == 100000) {
                                    callback.onResult(0, null);
                                } else {
                                    doBrick(bundle, callback, responseValue);
                                }
                            }
                        } else if (sceneAction == GreatWallHttp.HttpAction.RETRY && incrementRetryCount() < 2) {
                            // 网络请求重试
                            requestScene(bundle, callback);
                        } else {
                            // Reached on a non-RETRY inner action or once retries run out; for
                            // example, on the third RETRY incrementRetryCount returns 2, which
                            // fails the < 2 test.
                            if (callback != null) {
                                callback.onResult(4, errorBody);
                            }
                        }
                    } else if (action == GreatWallHttp.HttpAction.RETRY && incrementRetryCount() < 2) {
                        // 网络请求重试
                        requestScene(bundle, callback);
                    } else {
                        if (callback != null) {
                            callback.onResult(4, errorBody);
                        }
                    }
                }

                // Runs after every onSuccess branch, including those that re-sent the request, so
                // a retried request reaches this call once for each reply.
                com.didi.greatwall.frame.http.sevengrvhr_2.sevenvjwycqvp(params);
            }

            @Override
            public void onFailure(IOException e) {
                logger.error("init scene onFailure", e);
                //异常情况下上报
                if (callback != null) {
                    callback.onResult(4, null);
                }
                // -1 records the transport failure in params; the callback still receives 4 with
                // no body.
                params.put("code", -1);
                com.didi.greatwall.frame.http.sevengrvhr_2.sevenvjwycqvp(params);
            }
        });
    }

    /**
     * 拉起组件
     */
    public final void doBrick(Bundle bundle, ComponentCallback callback, StartSceneResponseData si) {
        // A finishing activity ends the flow without calling the callback.
        boolean destroyed = activity.isFinishing();
        logger.debug("begin doBrick....... activity finish = " + destroyed);
        if (destroyed){
            return;
        }

        // Only 100000, 100003 and 100001 are handled; any other code returns without calling the
        // callback.
        int code = si.sevengrvhr();
        if (code == 100000) {
            if (callback != null) {
                callback.onResult(0, null);
            }
        } else if (code == 100003) {
            ComponentLauncher factory = new ComponentLauncher();
            factory.launch(activity, bundle, callback, si);
        } else if (code == 100001) {
            // 执行拉起流程
            ComponentLauncher factory = new ComponentLauncher();
            factory.launch(activity, bundle, callback, si);
        }
    }

    /**
     * 触发重试次数累加
     */
    private int incrementRetryCount() {
        // Post-increment returns the count before adding one, so successive callers see 0, then 1,
        // then 2.
        return retryCount++;
    }

    /**
     * A null bundle gives an empty object; an entry whose put throws JSONException is skipped
     * after its trace is printed.
     */
    public static JSONObject bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                try {
                    json.put(key, bundle.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     *  复制Map
     */
    public static void copyBundle(Bundle bundle, Map<String, Object> params) {
        // Does nothing for a null map or for a null or empty bundle; bundle values overwrite keys
        // already in params.
        if (bundle != null && params != null && !bundle.isEmpty()) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                params.put(key, value);
            }
        }
    }


}
