/*
 * Callback with separate methods for positive and negative outcomes.
 */
package pp;

public interface ReportCallback {
    void onPositive();

    void onNegative();
}
