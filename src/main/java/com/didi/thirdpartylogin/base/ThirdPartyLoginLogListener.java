/*
 * Receives each non-empty message that ThirdPartyLoginManager.log forwards.
 */
package com.didi.thirdpartylogin.base;

public interface ThirdPartyLoginLogListener {
    void onLog(String var);
}
