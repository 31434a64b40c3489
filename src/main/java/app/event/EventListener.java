/*
 * Service-provider contract receiving the action and value pairs sent by EventReporter.
 */
package app.event;

import app.spi.ServiceProvider;

@ServiceProvider
public interface EventListener {
    void onEvent(String action, String value);

}
