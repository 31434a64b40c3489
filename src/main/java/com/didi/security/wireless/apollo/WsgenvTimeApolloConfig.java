/*
 * Builds the JSON payload for the Apollo toggle named wsg_time_wsgenv. If the toggle is non-null
 * and sevengrvhr() returns true, "allow" is 1. Any experiment the toggle returns adds
 * event_type_keyword and field as strings (default ""), wsgenv_time_threshold and
 * field_time_threshold (default 0), and rate (default 0.0). Otherwise the payload is {"allow":0}.
 */
package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

public class WsgenvTimeApolloConfig extends SafetyApollo.ApolloConfig {
    @Override
    public String getKey() {
        return "wsg_time_wsgenv";
    }

    @Override
    public String buildPayload() {
        String payload = null;

        try {
            JSONObject object = new JSONObject();
            IToggle toggle = Apollo.sevenmvzbwfspa(this.getKey(), false);
            if (toggle != null && toggle.sevengrvhr()) {
                object.put("allow", 1);
                IExperiment experiment = toggle.sevenzuthmfa();
                if (experiment != null) {
                    object.put("event_type_keyword", experiment.sevenvjwycqvp("event_type_keyword", ""));
                    object.put("wsgenv_time_threshold", experiment.sevenrhxnjjmm("wsgenv_time_threshold", Integer.valueOf(0)));
                    object.put("field_time_threshold", experiment.sevenrhxnjjmm("field_time_threshold", Integer.valueOf(0)));
                    object.put("field", experiment.sevenvjwycqvp("field", ""));
                    object.put("rate", experiment.sevenykiev("rate", Double.valueOf(0.0)));
                }
            } else {
                object.put("allow", 0);
            }

            payload = object.toString();
        } catch (Throwable ignored) {
        }

        // Any exception leaves this null, and SafetyApollo then skips writing the cache file.
        return payload;
    }
}
