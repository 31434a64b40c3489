// Stand-in for the smart-call SDK (not served): tells the app that the call page closed.
package callapi;

/** Told when the call page is dismissed. */
public interface Callback {
    void onCallDismiss();
}
