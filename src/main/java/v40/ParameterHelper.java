/*
 * Holds one process-wide parameter map. init fills it through CommonParams, and getParams returns
 * that same map with the immediately flag added. init must run before getParams, or the map is
 * empty and gets no flag.
 */
package v40;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ParameterHelper {
    public static final String TAG = "UpgradeSDK_ParameterHelper";

    public Map<String, String> params;

    public CommonParams commonParams;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ParameterHelper instance = null;

    public static boolean sInited = false;

    public ParameterHelper() {
        this.params = new HashMap<String, String>();
        this.commonParams = new CommonParams();
    }

    public static ParameterHelper getInstance() {
        if (instance == null) {
            synchronized (ParameterHelper.class) {
                if (instance == null) {
                    instance = new ParameterHelper();
                }
            }
        }
        return instance;
    }

    public Map<String, String> getParams(boolean immediately) {
        if (sInited) {
            if (this.params != null) {
                this.params.put(ParamKeys.immediately, immediately ? "1" : "0");
            }
        }
        return this.params;
    }

    public void init(Context context) {
        // App and device values are gathered only on the first init, while config values are
        // reread on every call, so later changes to UpgradeConfig getters reach the map.
        if (!sInited) {
            this.commonParams.putAppParams(context, this.params);
            this.commonParams.putDeviceParams(context, this.params);

        }

        this.commonParams.putConfigParams(this.params);
        sInited = true;
    }
}
