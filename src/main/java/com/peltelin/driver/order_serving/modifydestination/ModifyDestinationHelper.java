/*
 * Parses a passenger's destination change from a broadcast, and reports that the driver is never
 * in the middle of a change.
 */
package com.peltelin.driver.order_serving.modifydestination;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;

/**
 * Destination changes of the serving order.
 */
public final class ModifyDestinationHelper {

    private ModifyDestinationHelper() {
    }

    /**
     * The driver changes no destination on this app's pages (only passenger changes arrive, by
     * broadcast), so none is ever in progress.
     */
    public static boolean isModifyingDestination() {
        // A constant: no state is read, so every caller gets false.
        return false;
    }

    /** The change a broadcast carries as JSON under "params_modify_result"; null without a valid one. */
    public static ModifyDestinationResultModel fromIntent(Intent intent) {
        // A null intent or a missing extra returns null without parsing.
        String json = intent != null ? intent.getStringExtra("params_modify_result") : null;
        if (json == null) {
            return null;
        }
        try {
            // Only JsonParseException is caught: malformed JSON gives null and other exceptions
            // propagate. Each call builds a new Gson.
            return new Gson().fromJson(json, ModifyDestinationResultModel.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
