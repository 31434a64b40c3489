/*
 * A single call that returns the app's name as a string; implementations decide where it comes
 * from.
 */
package platform.api;

/**
 * The app's name as the push link reports it.
 */
public interface AppNameProvider {
    String getAppName();
}
