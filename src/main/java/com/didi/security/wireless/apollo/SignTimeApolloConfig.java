/*
 * Builds the JSON payload for the Apollo toggle named wsg_time_sign. If the toggle is non-null and
 * sevengrvhr() returns true, "allow" is 1, and any experiment it returns adds sign_time_threshold
 * (default 0) and rate (default 0.0). Otherwise allow is 0, for example {"allow":0}.
 */
package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

public class SignTimeApolloConfig extends SafetyApollo.ApolloConfig {
    @Override
    public String getKey() {
        return "wsg_time_sign";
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
                    object.put("sign_time_threshold", experiment.sevenrhxnjjmm("sign_time_threshold", Integer.valueOf(0)));
                    object.put("rate", experiment.sevenykiev("rate", Double.valueOf(0.0)));
                }
            } else {
                object.put("allow", 0);
            }

            payload = object.toString();
        } catch (Throwable ignored) {
        }

        // Null after any exception, so SafetyApollo writes no file.
        return payload;
    }
}
