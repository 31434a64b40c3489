/*
 * Declares the string-only storage view: read a key with a default, or write one.
 */
package com.didi.sdk.business.api;

/**
 * Named key-value storages as the business side reads them (see {@link StorageFactory}).
 */
public interface StorageProvider {

    /** A named storage of strings. */
    interface Storage {
        String getString(String key, String defValue);

        void putString(String key, String value);
    }
}
