// Stand-in for the universal pay SDK (billing, not served): what a payment is started with.
package com.kf.universal.open.param;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UniversalPayParams {
    public String outTradeId;
    public int source;
    public int accessKeyId;
    public String outToken;
    public String wxAppId;
    public String tcTerminal;
    public String host;
    @Theme
    public int theme;
    public String oid;
    public int bid;
    public int orderStatus;
    public String carLevel;
    public boolean isPrepay;

    /** 1 or 2. */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({1, 2})
    public @interface Theme {
    }
}
