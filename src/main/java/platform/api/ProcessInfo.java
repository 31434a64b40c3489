/*
 * Declares a single getter for the current process name.
 */
package platform.api;

public interface ProcessInfo {
    String getProcessName();

}
