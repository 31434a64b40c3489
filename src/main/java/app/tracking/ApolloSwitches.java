/*
 * Reads named toggles on every call: contains asks whether a toggle allows, and getValue reads its
 * experiment param only then.
 */
package app.tracking;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Remote switches of the speech resources, read from the toggle SDK.
 */
public class ApolloSwitches {

    public static boolean contains(String name) {
        return Apollo.getToggle(name).allow();
    }

    /** The parameter key of the switch name, or defaultValue when the switch is off or lacks it. */
    public static <T> T getValue(String name, String key, T defaultValue) {
        // Worked: with the switch off, getValue(name, "k", 5) returns 5 without reading the
        // experiment.
        if (!contains(name)) {
            return defaultValue;
        }
        return Apollo.getToggle(name).getExperiment().getParam(key, defaultValue);
    }
}
