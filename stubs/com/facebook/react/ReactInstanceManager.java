// Stand-in for React Native's instance manager (React Native cannot run on this JVM): a plain handle.
package com.facebook.react;

/** One React Native instance; the engine itself is not run here. */
public class ReactInstanceManager {
}
