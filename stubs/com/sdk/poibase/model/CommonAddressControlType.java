// Stand-in for the POI SDK's models (not served): whether the address page shows the common-address view.
package com.sdk.poibase.model;

public enum CommonAddressControlType {
    SHOW_COMMON_ADDRESS_VIEW, HIDE_COMMON_ADDRESS_VIEW
}
