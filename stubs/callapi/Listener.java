// Stand-in for the smart-call SDK (not served): call actions reported to the app.
package callapi;

/** Told each call action: phone id, phone type, call status and order id. */
public interface Listener {
    void onCallAction(String phoneId, Integer phoneType, Integer callStatus, String oid);
}
