package callback;

import location.LocationResult;

/**
 * Callback that receives a location lookup outcome as an error code plus result.
 */
public interface ResultCallback {

    /**
     * 返回结果
     * @param errNo 错误码
     * @param result LocationResult
     */
    void onResult(int errNo, LocationResult result);
}
