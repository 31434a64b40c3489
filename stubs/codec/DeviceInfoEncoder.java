// Stand-in for the identity-collect SDK's device-info codec (not served): device facts as JSON, Base64 on request.
package codec;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import device.DeviceInfo;

public final class DeviceInfoEncoder {
    private DeviceInfoEncoder() {
    }

    public static void init(Context context) {
        DeviceInfo.init(context);
    }

    public static String encodeDeviceInfo(boolean base64) throws Exception {
        JSONObject info = new JSONObject();
        info.put("model", DeviceInfo.getModel());
        info.put("brand", DeviceInfo.getBrand());
        info.put("os_version", DeviceInfo.getOsVersion());
        info.put("package_name", DeviceInfo.getPackageName());
        info.put("app_version", DeviceInfo.getAppVersion());
        String json = info.toString();
        return base64 ? Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) : json;
    }
}
