/*
 * Holds base URLs for the poi and common services.
 */
package com.sdk.address.util;

public class ServerUrls {
    public static final String poiUrl = "https://poi.map.example";
    public static final String commonUrl = "https://common.service.example";

    /**
     * Returns its own literal rather than reading commonUrl, so changing the field alone does not
     * change what this method returns.
     */
    public static String getCommonUrl() {
        return "https://common.service.example";
    }
}
