/*
 * One-method callback, so a lambda can implement it.
 */
package app.positioning;

/**
 * Receives each GNSS measurement record that GnssMonitor formats (one ';'-terminated entry per
 * measurement).
 */
public interface GnssDataListener {

    void onGnssData(String data);
}
