/*
 * Callback for a login: a token and a second string on success, an exception on failure, or a
 * whole response object.
 */
package com.didi.thirdpartylogin.base;

import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

public interface ThirdPartyLoginListener {

    void onSuccess(String token, String phoneNumber);

    void onFailure(Exception e);

    void onResult(ThirdPartyLoginResp respMain);
}
