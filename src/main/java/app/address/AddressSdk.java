/*
 * Static entry point for the address library. Both create overloads reject a null Context, call
 * init, which passes the Context to SystemUtil.init, and then return a new AddressServiceImpl,
 * either with or without a theme. sendLogoutBroadcast reports logout as an in-process local
 * broadcast.
 */
package app.address;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.util.SystemUtil;
import com.sdk.address.AddressServiceImpl;
import com.sdk.address.address.DidiAddressTheme;

public class AddressSdk {

    /**
     * The constructor is public, but it always throws, so the class can only be used through its
     * static methods.
     */
    public AddressSdk() {
        throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
    }

    public static void sendLogoutBroadcast(Context context) {
        // Only receivers registered with LocalBroadcastManager for this exact action string get
        // this intent, and it never leaves the app process.
        android.content.Intent intent = new android.content.Intent("sdk_address_logout_broadcast_action");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static AddressService create(Context context) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }

        init(context);
        return new AddressServiceImpl();
    }

    public static AddressService create(Context context, DidiAddressTheme addressTheme) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }

        init(context);
        return new AddressServiceImpl(addressTheme);
    }

    /**
     * 初始化addressSdk
     */
    public static void init(Context context) {
        SystemUtil.init(context);
    }
}
