/*
 * Hands out named key-value storages, picking an MMKV or SharedPreferences implementation from one
 * process-wide config. The config is fixed by the first init call, which also initializes MMKV. A
 * storage request made before any init builds a default config from the app context and the SDK
 * level.
 */
package gp

import android.os.Build
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.StorageApi
import com.didi.sdk.business.api.StorageConfig
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.tencent.mmkv.MMKV
import hp.Log

/**
 * Creates key-value storages backed by MMKV or SharedPreferences, depending on the configured storage type.
 */
class KVStorageFactory : StorageFactory {
    
    override fun getStorage(name: String): StorageApi.Storage = createStorage(name, false)
    
    override fun createStorage(name: String, systemLog: Boolean): StorageApi.Storage {
        ensureInitialized()
        // Only type 2 selects MMKV; any other value, such as the default's 1, gets
        // SharedPreferences.
        return if (config.storageType == 2) {  // MMKV
            MmkvStorage(
                name = name,
                context = config.application.applicationContext,
                systemLog = systemLog
            ).also {
                Log.instance.info(TAG, "create MmkvStorage: $name", systemLog)
            }
        } else {
            SharedPreferencesStorage(
                mmapId = name,
                mContext = config.application.applicationContext,
                mIsMultiProcess = config.multiProcess,
                isSystem = systemLog
            ).also {
                Log.instance.info(TAG, "create SharedPreferencesStorage: $name", systemLog)
            }
        }
    }

    companion object {
        private const val TAG = "KVStorageFactory"

        /**
         * Volatile so that the unlocked check in ensureInitialized sees a flag set by init on
         * another thread.
         */
        @Volatile
        private var initialized = false
        lateinit var config: StorageConfig

        @JvmStatic
        @Synchronized
        fun init(storageConfig: StorageConfig) {
            // Later calls are ignored, even when they pass a different config.
            if (initialized) return
            config = storageConfig
            // MMKV is initialized whatever storageType says.
            val rootDir = MMKV.initialize(storageConfig.application.applicationContext)
            "KVStorageFactory mmkv init: $rootDir"
            // Set last, so a thread that sees true also finds config assigned.
            initialized = true
        }

        private fun ensureInitialized() {
            if (initialized) return
            init(createDefaultConfig())
        }

        @JvmStatic
        fun createDefaultConfig(): StorageConfig {
            val app = AppContextHolder.instance.application
            val isDebug = AppInfo.instance.isDebuggable
            // For example, SDK 30 yields 1 (SharedPreferences) and SDK 31 yields 2 (MMKV).
            val storageType = if (Build.VERSION.SDK_INT == 29 || Build.VERSION.SDK_INT == 30) {
                1  // SP
            } else {
                2  // MMKV
            }
            return StorageConfig(app, isDebug, storageType, true)
        }
    }
}
