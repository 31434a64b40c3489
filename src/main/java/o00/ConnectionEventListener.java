/*
 * Receives one callback when a connection opens and another when it closes, each with its event.
 */
package o00;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.v1.ConnectionEvent;

/**
 * A listener for connection-related events.
 */
public interface ConnectionEventListener {
    void onConnectionOpened(ConnectionEvent connectionEvent);
    void onConnectionClosed(ConnectionEvent connectionEvent);
}
