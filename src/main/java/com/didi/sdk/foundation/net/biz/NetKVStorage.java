/*
 * Looks up a named key-value store through NetSpiDepsApi and adds nothing of its own.
 */
package com.didi.sdk.foundation.net.biz;

import com.didi.sdk.business.api.KvStorage;
import com.didi.sdk.foundation.net.NetSpiDepsApi;

/**
 * The request layer's named key-value stores.
 */
public final class NetKVStorage {

    public KvStorage.KvStore get(String name) {
        return NetSpiDepsApi.getKvValue(name);
    }
}
