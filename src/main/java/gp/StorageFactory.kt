/*
 * Contract for getting named StorageApi.Storage instances, either fetched or created with a
 * systemLog flag.
 */
package gp

import com.didi.sdk.business.api.StorageApi

/**
 * Creates the key-value storages by name.
 */
interface StorageFactory {

    fun getStorage(name: String): StorageApi.Storage

    fun createStorage(name: String, systemLog: Boolean): StorageApi.Storage
}
