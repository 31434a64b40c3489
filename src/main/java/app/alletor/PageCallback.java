/*
 * Callback contract for a page: close notification and log delivery.
 */
package app.alletor;

import java.util.List;

import app.log.AppLog;

public interface PageCallback {
    void onClose();

    void onLogs(List<AppLog> logs);
}
