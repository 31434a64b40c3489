/*
 * Two reporting hooks, each taking a camera API name and a string outcome or state.
 */
package app.listener;

/** Reports the camera events of a collect page (camera API name and outcome). */
public interface EventReporter {
    void reportOpenCamera(String api, String result);

    /** state "0" recording started, "1" stopped. */
    void reportRecord(String api, String state);
}
