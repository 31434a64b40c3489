// Stand-in for the security track SDK's ride reporter (not served): posts the ride's over-speed and call records as
// JSON to the tracker gateway (TrackerConfig), off the caller's thread.
package com.didichuxing.tracklib.checker;

import android.content.Context;

import com.didichuxing.tracklib.ride.pojos.RideCallRecord;
import com.didichuxing.tracklib.ride.pojos.RideOverSpeedRecord;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tracker.TrackerConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class sevenvcclib_2 {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public void sevenghhjmhuqj(Context context) {
        // The reporter posts over HTTP and needs nothing of the context.
    }

    /** Over-speed records of the driver. */
    public void sevenoalsqdix(String driverId, List<RideOverSpeedRecord> records) {
        post("ride_over_speed", driverId, records);
    }

    /** Call records (start, peak, end) of the driver. */
    public void sevenqjnzts(String driverId, List<RideCallRecord> records) {
        post("ride_call", driverId, records);
    }

    private void post(String type, String driverId, Object records) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("driver_id", driverId);
        body.put("app_key", TrackerConfig.getAppKey());
        body.put("records", records);
        Request.Builder request = new Request.Builder()
                .url(TrackerConfig.getGatewayUrl())
                .post(RequestBody.create(JSON, gson.toJson(body)));
        if (TrackerConfig.extraHeaders != null) {
            for (Map.Entry<String, String> header : TrackerConfig.extraHeaders.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
