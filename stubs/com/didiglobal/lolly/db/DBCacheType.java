// Stand-in for the lolly HttpDNS SDK (not served): kinds of on-disk DNS cache. The stand-in keeps no disk cache, so only "none" exists.
package com.didiglobal.lolly.db;

public enum DBCacheType {
    NO_CACHE(0);

    private final int value;

    DBCacheType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type of a setting's number; unknown numbers mean no cache. */
    public static DBCacheType valueOf(int value) {
        for (DBCacheType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NO_CACHE;
    }
}
