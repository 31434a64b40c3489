// Stand-in for the toggle SDK (not served): the parameters of a toggle from the toggle settings file.
package com.didichuxing.apollo.sdk;

/** The obfuscated names callers use map onto getParam and its typed forms. */
public interface IExperiment {
    /** The named parameter converted to the type of defaultValue, or defaultValue when absent. */
    <T> T getParam(String name, T defaultValue);

    /** The parameters as text, for logs. */
    String sevenrbfxobrui();

    default int getIntParam(String name, int defaultValue) {
        return getParam(name, defaultValue);
    }

    default int sevenrhxnjjmm(String name, int defaultValue) {
        return getIntParam(name, defaultValue);
    }

    default double sevenykiev(String name, double defaultValue) {
        return getParam(name, defaultValue);
    }

    default <T> T sevenvcclib(String name, T defaultValue) {
        return getParam(name, defaultValue);
    }

    default String sevenvjwycqvp(String name, String defaultValue) {
        return getParam(name, defaultValue);
    }
}
