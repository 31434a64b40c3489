/*
 * Holds ServerUrls.poiUrl in a constant whose value is read once, when this class initialises.
 */
package app.maptrack;

import com.sdk.address.util.ServerUrls;

/**
 * Base address of the POI server's RPC services.
 */
public class PoiApiConfig {
    public static final String BASE_URL = ServerUrls.poiUrl;
}
