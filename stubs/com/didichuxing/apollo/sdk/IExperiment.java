// Stand-in for the toggle SDK (not served): the parameters of a toggle from the toggle settings file.
package com.didichuxing.apollo.sdk;

/** The obfuscated names callers use map onto getParam. */
public interface IExperiment {
    /** The named parameter converted to the type of defaultValue, or defaultValue when absent. */
    <T> T getParam(String name, T defaultValue);

    default <T> T sevenvcclib(String name, T defaultValue) {
        return getParam(name, defaultValue);
    }

    default String sevenvjwycqvp(String name, String defaultValue) {
        return getParam(name, defaultValue);
    }
}
