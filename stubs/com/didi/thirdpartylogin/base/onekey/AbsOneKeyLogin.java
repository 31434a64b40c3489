// Stand-in for the one-key sign-in SDK's base (not served): a third-party sign-in channel that signs in with the SIM's
// number; the channel fetches the number and keeps the last one fetched.
package com.didi.thirdpartylogin.base.onekey;

import com.didi.thirdpartylogin.BuildConfig;
import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;
import com.didi.thirdpartylogin.base.OneKey;

public abstract class AbsOneKeyLogin extends AbsThirdPartyLoginBase {
    protected OneKeyPhoneModel phoneModel;
    protected OnGetPhoneListener phoneListener;
    protected int iconRes;
    protected String loginText;
    protected boolean preInit;
    /** A number fetch is running. */
    protected boolean isGettingPhone;
    /** The channel's app key, handed to the listener with the token. */
    protected String appKey;

    protected AbsOneKeyLogin(String sdkName) {
        super(sdkName);
    }

    /** The channel's name, also its key in the manager. */
    public abstract String getName();

    public abstract OneKey getChannel();

    /** Whether this phone can sign in with its SIM's number. */
    public abstract boolean isSupported();

    /** Fetches the SIM's number from the carrier, keeps it and tells the listener. */
    public abstract void preGetPhoneInfo(OnGetPhoneListener listener);

    /** Answers from the number kept, else fetches it. */
    public void getPhoneNumber(OnGetPhoneListener listener) {
        if (phoneModel != null) {
            listener.onSuccess(phoneModel);
        } else {
            preGetPhoneInfo(listener);
        }
    }

    /** Fetches the SIM's number and tells the listener. */
    public void getPhone(OnGetPhoneListener listener) {
        listener.onStart();
        getPhoneNumber(listener);
    }

    @Override
    public String getKey() {
        return getName();
    }

    @Override
    public String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public String getLoginText() {
        return loginText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean hasPhoneModel() {
        return phoneModel != null;
    }

    public void setPhoneListener(OnGetPhoneListener listener) {
        this.phoneListener = listener;
    }

    public void clearPhoneListener() {
        setPhoneListener(null);
    }

    public void setListener(OnGetPhoneListener listener) {
        setPhoneListener(listener);
    }

    public OneKeyPhoneModel getPhoneModel() {
        return phoneModel;
    }
}
