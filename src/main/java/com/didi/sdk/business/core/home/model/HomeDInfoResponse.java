package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.io.Serializable;

/**
 * Answer of the driver info request behind the home side bar.
 */
public class HomeDInfoResponse extends BaseNetResponse {

    /**
     * The side bar info, kept by SideBarCache.
     */
    public static class Info implements Serializable {
    }
}
