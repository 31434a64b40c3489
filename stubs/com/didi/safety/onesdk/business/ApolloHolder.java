// Stand-in for the identity-collect SDK (not served): its remote switch, read from the toggle SDK.
package com.didi.safety.onesdk.business;

import com.didichuxing.apollo.sdk.Apollo;

public final class ApolloHolder {
    static final String TOGGLE = "onesdk_global_face_alive";

    private ApolloHolder() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    /** Camera pages follow the phone's turning with an orientation listener. */
    public static boolean isOrientationListenerEnabled() {
        return Apollo.getToggle("onesdk_orientation_listener").allow();
    }

    /** Camera ids 0 and 1 are swapped on devices that report them the other way round. */
    public static boolean isSwapCameraIdEnabled() {
        return Apollo.getToggle("onesdk_swap_camera_id").allow();
    }

    /** OCR and car-face pages ask for a high-resolution preview where the device has one. */
    public static boolean isHighResPreviewEnabled() {
        return Apollo.getToggle("onesdk_high_res_preview").allow();
    }
}
