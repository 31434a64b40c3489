package com.sdk.address.address.model.old;

import java.io.Serializable;

/**
 * An address of the old address model, which CommonAddress copies from.
 */
public class Address implements Serializable {
    public int cityId;
    public String cityName;
    public String displayName;
    public String address;
    public double latitude;
    public double longitude;
    public String searchId;
    public String srcTag;
    public String uid;

    public String getDisplayName() {
        return displayName;
    }

    public String getAddress() {
        return address;
    }
}
