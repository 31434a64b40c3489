// Stand-in for React Native's dev support manager (React Native cannot run on this JVM).
package com.facebook.react.devsupport.interfaces;

/** Shows or rethrows exceptions in development. */
public interface DevSupportManager {
    void handleException(Exception e);
}
