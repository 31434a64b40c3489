// Stand-in for the navigation adapter's driver navigation kinds (navigation engine, not rebuilt).
package com.didi.common.navigation.data;

public enum DriverNavType {
    NORMAL, SCTX
}
