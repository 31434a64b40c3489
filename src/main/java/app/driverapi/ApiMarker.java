/*
 * Empty interface annotated as a service provider; it declares no methods.
 */
package app.driverapi;

import app.spi.ServiceProvider;

@ServiceProvider
public interface ApiMarker {
}
