// Stand-in for the safety module's network layer (not served): the safety API as a Retrofit service.
package com.didi.sdk.business.core.safety.net;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppService {
    /** Uploads a collected device report; the path is this stand-in's own. */
    @POST("safety/collect/device_report")
    Call<ApiResult<Void>> uploadDeviceReportMsg(@Body RequestBody body);
}
