/*
 * Turns a broadcast's JSON extra into a departure change, using a new Gson for each call.
 */
package com.peltelin.driver.order_serving.modifydeparture;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;

/**
 * Departure changes of the serving order.
 */
public final class ModifyDepartureHelper {

    private ModifyDepartureHelper() {
    }

    /** The change a broadcast carries as JSON under "params_modify_result"; null without a valid one. */
    public static ModifyDepartureResultModel fromIntent(Intent intent) {
        // A null intent or a missing extra gives null before any parsing.
        String json = intent != null ? intent.getStringExtra("params_modify_result") : null;
        if (json == null) {
            return null;
        }
        try {
            // Only JsonParseException is caught, so malformed JSON gives null while other
            // exceptions still propagate.
            return new Gson().fromJson(json, ModifyDepartureResultModel.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
