/*
 * Holds process-wide static state for request signing: the app context, extra named parameters,
 * response listeners and an optional host mapping. init stores the context and flags and, when a
 * src is given with interception on, registers src and signVersion as extra parameters.
 * addCommonParams then copies version, IMEI, manufacturer, system version, device id and all extra
 * parameters onto a request builder. resolveUrl rewrites a URL through HostConfig, and
 * notifyResponse fans responses out to listeners. init should run before addCommonParams, since
 * the version and IMEI lookups read appContext.
 */
package app.signing;

import android.text.TextUtils;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didi.dr.util.AppUtils;
import com.didi.dr.util.VersionUtils;
import com.didichuxing.foundation.net.rpc.http.sevenykiev_2.sevenvcclib_2;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pair.LocationLogger;
import pair.Param;

import t0.AppLog;
import util.CollectionUtils;
import util.EncodeUtils;
import t0.SystemInfo;

public class RequestSigner {

    public static final String CLIENT_ID_101 = "101";
    public static final String CLIENT_ID_107 = "107";
    public static final String TYPE_TWO = "2";

    public static final String VERSION_NAME_KEY = "versionName";
    public static final String VERSION_CODE_KEY = "versionCode";
    public static final String IMEI_KEY = "imei";
    public static final String MANUFACTURER_KEY = "manufacturer";
    public static final String MODEL_KEY = "model";
    public static final String SRC_KEY = "src";
    public static final String SYSTEM_VERSION_KEY = "systemVersion";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String COOKIE_KEY = "Cookie";
    public static final String SIGN_VERSION_KEY = "signVersion";
    public static final String SIGN_VERSION_VALUE = "2.0";
    public static final String SIGN_PARAM_PREFIX = "SignParam=";

    /**
     * Set by init from AppUtils.getAppContext; read by addCommonParams for the version and IMEI
     * lookups.
     */
    public static android.content.Context appContext;
    public static String src;
    /**
     * Extra parameters with unique names, created on first addParam and copied onto each builder
     * by addCommonParams; copy-on-write lets iteration proceed while other threads add.
     */
    public static CopyOnWriteArrayList<Param> params;
    /**
     * Read only by init here, where it gates registering src and signVersion.
     */
    public static boolean signEnabled;
    public static boolean bodySigned;
    /**
     * Created on the first addResponseListener call; while null, notifyResponse does nothing.
     */
    public static CopyOnWriteArrayList<ResponseListener> responseListeners;
    public static HostConfig hostConfig;
    public static boolean debug = false;


    public static void setHostConfig(HostConfig hostConfig) {
        RequestSigner.hostConfig = hostConfig;
    }

    public static void init(android.content.Context context, boolean intercept, boolean signed, String src) {
        appContext = AppUtils.getAppContext(context);
        signEnabled = intercept;
        bodySigned = signed;
        RequestSigner.src = src;
        // Both parameters are registered only when src is non-empty and interception is on;
        // otherwise params is left as it was.
        if (!TextUtils.isEmpty(src) && intercept) {
            addParam(SRC_KEY, src);
            addParam(SIGN_VERSION_KEY, SIGN_VERSION_VALUE);
        }
    }

    public static void addParam(@androidx.annotation.NonNull String name, @androidx.annotation.NonNull String value) {
        if (params == null) {
            synchronized (RequestSigner.class) {
                if (params == null) {
                    params = new CopyOnWriteArrayList<>();
                }
            }
        }
        // Replaces any entry of the same name: adding ("src","a") then ("src","b") leaves one src
        // entry holding the encoded "b", moved to the end of the list.
        Param param = null;
        for (Param p : params) {
            if (p != null && name.equals(p.getName())) {
                param = p;
                break;
            }
        }
        if (param != null) {// 同名参数只保留最新的值
            params.remove(param);
        }
        // The stored value is EncodeUtils.encode(value); when addCommonParams copies it,
        // addBuilderParam encodes it again before toCookie.
        params.add(new LocationLogger(name, EncodeUtils.encode(value)));
    }


    public static void addResponseListener(ResponseListener listener) {
        if (responseListeners == null) {
            responseListeners = new CopyOnWriteArrayList<>();
        }
        responseListeners.add(listener);
    }

    public static String resolveUrl(String url) throws IOException {
        if (hostConfig != null) {
            if (hostConfig.isSynced(url)) {
                try {
                    URL u = new URL(url);
                    String httpsIP = hostConfig.mapPath(u.getPath());
                    if (TextUtils.isEmpty(httpsIP)) {
                        return url;
                    } else {
                        return httpsIP + u.getFile();
                    }
                } catch (Exception e) {
                    // Malformed URLs and exceptions from mapPath surface as an IOException
                    // wrapping the cause.
                    throw new IOException(e);
                }
            } else {
                throw new IOException("Host config is not synced!");
            }
        }
        return url;
    }

    /**
     * Each group sits in its own try, so a failing lookup is logged and skipped without stopping
     * the rest: if the IMEI lookup throws, version, manufacturer, system version, device id and
     * the extra params are still added.
     */
    public static void addCommonParams(sevenvcclib_2 builder) {
        if (builder == null) return;
        try {
            // The returned array is read as [name, code].
            String[] versionInfo = VersionUtils.getVersionInfo(appContext);
            addBuilderParam(builder, VERSION_CODE_KEY, versionInfo[1]);
            addBuilderParam(builder, VERSION_NAME_KEY, versionInfo[0]);
        } catch (Exception e) {
            AppLog.error("initBuilder", android.util.Log.getStackTraceString(e));
        }
        try {
            addBuilderParam(builder, IMEI_KEY, SystemInfo.getImei(appContext));
        } catch (Exception e) {
            AppLog.error("initBuilder", android.util.Log.getStackTraceString(e));
        }
        try {
            addBuilderParam(builder, MANUFACTURER_KEY, android.os.Build.MANUFACTURER);
            addBuilderParam(builder, SYSTEM_VERSION_KEY, SystemInfo.getDisplayVersion());
            addBuilderParam(builder, DEVICE_ID_KEY, SystemInfo.getDeviceId());
        } catch (Exception e) {
            AppLog.error("initBuilder", android.util.Log.getStackTraceString(e));
        }
        // Extra params are copied last, after the common fields.
        if (!CollectionUtils.isEmpty(params)) {
            addParams(builder, params);
        }
    }

    public static void setDebug(boolean enabled) {
        RequestSigner.debug = enabled;
    }


    /**
     * An empty key adds nothing to the builder; otherwise the value is encoded, then passed
     * through EncodeUtils.toCookie, and set under key.
     */
    public static void addBuilderParam(sevenvcclib_2 builder, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            new StringBuilder().append("name = ").append(key);
        } else {
            builder.sevenlmrzxps(key, EncodeUtils.toCookie(EncodeUtils.encode(value)));
        }
    }

    /**
     * Listeners run synchronously in registration order on the caller's thread, null entries
     * skipped; the copy-on-write list lets a listener register during the loop without disturbing
     * it.
     */
    public static <T extends BaseResponse> void notifyResponse(T response) {
        if (responseListeners != null) {
            for (ResponseListener listener : responseListeners) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }
    }

    /**
     * Elements must be non-null; addParam only ever adds new LocationLogger instances.
     */
    public static void addParams(sevenvcclib_2 builder, List<Param> params) {
        if (!CollectionUtils.isEmpty(params)) {
            for (Param param : params) {
                addBuilderParam(builder, param.getName(), param.getValue());
            }
        }
    }

    /**
     * Supplied through setHostConfig and used by resolveUrl: isSynced gates any use, and mapPath
     * returns a replacement scheme-and-host prefix for a path, or empty to keep the URL.
     */
    public interface HostConfig {

        boolean isSynced(String url);

        String mapPath(String path);
    }


}
