/*
 * String keys naming the one-key login providers, one constant per provider.
 */
package com.didi.thirdpartylogin.base;

public class ThirdPartyConstants {
    //cl平台三方
    public static final String CL = "oneKeyCL";
    public static final String MOB = "oneKeyMob";
    public static final String ALI = "oneKeyAli";
}
