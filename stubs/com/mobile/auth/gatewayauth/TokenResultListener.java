// Stand-in for the carrier number-authentication SDK (gateway auth, not served): told the sign-in token, or the failure, as TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
