// Stand-in for the toggle SDK (not served): a toggle read from the toggle settings file.
package com.didichuxing.apollo.sdk;

/** The obfuscated names callers use map onto the plain ones. */
public interface IToggle {
    boolean allow();

    IExperiment getExperiment();

    default boolean isAllow() {
        return allow();
    }

    default boolean sevengrvhr() {
        return allow();
    }

    default IExperiment sevenzuthmfa() {
        return getExperiment();
    }
}
