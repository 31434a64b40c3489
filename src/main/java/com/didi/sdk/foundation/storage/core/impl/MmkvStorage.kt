/*
 * Stores key-value data in a multi-process MMKV instance behind StorageApi.Storage, and imports
 * then clears a SharedPreferences store of the same name each time an instance is built. Writes go
 * under the key from SharedPreferencesStorage.encodeKey, and strings also pass through
 * encodeValue. Reads try the encoded key first and fall back to the raw key, so values stored
 * under unencoded keys stay readable. Objects are Java-serialized and Base64-encoded into the
 * string path, while Parcelables use MMKV's own encoding. Each chain method calls the matching put
 * and returns this instance.
 */
package com.didi.sdk.foundation.storage.core.impl

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import com.didi.sdk.business.api.StorageApi
import com.didi.sdk.tools.utils.closeQuietly
import com.didichuxing.foundation.util.TypeResolver
import com.tencent.mmkv.MMKV
import hp.LogHelper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MmkvStorage(name: String, context: Context, private val systemLog: Boolean) : StorageApi.Storage {
    companion object {
        internal const val TAG: String = "MmkvStorage"
    }

    /**
     * The import runs inside also, so it finishes before any read or write reaches mStorage. It
     * runs on every construction, and the SharedPreferences store is emptied afterwards.
     */
    private val mStorage: MMKV = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE).also {
        migrateFromSharedPreferences(it, name, context)
    }

    override fun clear() {
        mStorage.clear()
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // The raw-key lookup is evaluated first and becomes the default for the encoded-key
        // lookup. A value under the encoded key therefore wins, and a raw-key value is used only
        // when no encoded entry exists. For example, raw "a" = true with no encoded entry returns
        // true. The float, int and long getters follow the same pattern.
        return mStorage.getBoolean(SharedPreferencesStorage.encodeKey(key), mStorage.getBoolean(key, defValue))
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return mStorage.getFloat(SharedPreferencesStorage.encodeKey(key), mStorage.getFloat(key, defValue))
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return mStorage.getInt(SharedPreferencesStorage.encodeKey(key), mStorage.getInt(key, defValue))
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return mStorage.getLong(SharedPreferencesStorage.encodeKey(key), mStorage.getLong(key, defValue))
    }

    /**
     * 先以编码后的key读取并解码value；
     * 不存在时回退到原key读取未编码的value，并迁移为编码后的存储方式
     */
    override fun getString(key: String?, defValue: String?): String? {
        val encodeKey = SharedPreferencesStorage.encodeKey(key)
        return when {
            // The stored value is decoded before it is returned; a null stored string yields
            // defValue.
            containsKey(encodeKey) -> mStorage.getString(encodeKey, null)?.let { SharedPreferencesStorage.decodeValue(it) } ?: defValue
            // A raw-key string is migrated here: both key forms are removed, then putString
            // rewrites the value under the encoded key with an encoded value, so the next read
            // takes the first branch.
            containsKey(key) -> {
                val value = mStorage.getString(key, null)
                remove(key)
                putString(key, value)
                value ?: defValue
            }
            else -> defValue
        }
    }

    override fun putBoolean(key: String?, value: Boolean) {
        mStorage.putBoolean(SharedPreferencesStorage.encodeKey(key), value)
    }

    override fun putFloat(key: String?, value: Float) {
        mStorage.putFloat(SharedPreferencesStorage.encodeKey(key), value)
    }

    override fun putInt(key: String?, value: Int) {
        mStorage.putInt(SharedPreferencesStorage.encodeKey(key), value)
    }

    override fun putLong(key: String?, value: Long) {
        mStorage.putLong(SharedPreferencesStorage.encodeKey(key), value)
    }

    override fun putString(key: String?, value: String?) {
        mStorage.putString(SharedPreferencesStorage.encodeKey(key), SharedPreferencesStorage.encodeValue(value))
    }

    override fun remove(key: String?) {
        // Both key forms are removed, so a raw-key value cannot resurface through the getters'
        // fallback.
        mStorage.remove(key).remove(SharedPreferencesStorage.encodeKey(key)).commit()
    }

    override fun putBooleanChain(key: String?, value: Boolean): StorageApi.Storage {
        putBoolean(key, value)
        return this
    }

    override fun putObject2(key: String?, value: Any?) {
        // A null object is written as a null string through putString rather than removing the
        // key.
        if (value == null) {
            putString(key, null)
            return
        }
        var os: ObjectOutputStream? = null
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            os = ObjectOutputStream(baos)
            os.writeObject(value)
            os.flush()
            // The Base64 text goes through putString, so encodeValue is applied on top of Base64.
            // getObject2 reads through getString, which decodes the value before Base64-decoding.
            putString(key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT))
        } catch (e: Exception) {
            // When serialization fails, for example for a non-Serializable value, nothing is
            // written and the error is only logged.
            LogHelper.logError(TAG, "MmkvStorage Failed to putObject(\$key)", e, systemLog)
        } finally {
            baos.closeQuietly()
            os.closeQuietly()
        }
    }

    override fun containsKey(key: String?): Boolean {
        // Returns true when either the encoded key or the raw key is present.
        return mStorage.contains(SharedPreferencesStorage.encodeKey(key)) || mStorage.contains(key)
    }

    override fun putStringChain(key: String?, value: String?): StorageApi.Storage {
        putString(key, value)
        return this
    }

    override fun putIntChain(key: String?, value: Int): StorageApi.Storage {
        putInt(key, value)
        return this
    }

    override fun putObjectChain(key: String?, value: Any?): StorageApi.Storage {
        putObject2(key, value)
        return this
    }

    override fun putFloatChain(key: String?, value: Float): StorageApi.Storage {
        putFloat(key, value)
        return this
    }

    override fun putParcelableChain(key: String?, value: Parcelable?): StorageApi.Storage {
        putParcelable(key, value)
        return this
    }

    /**
     * 将旧的SharedPreferences中保存的数据导入MMKV，并清空旧的存储
     */
    private fun migrateFromSharedPreferences(newStorage: MMKV, name: String, context: Context) {
        val sharedPreferencesStorage  = SharedPreferencesStorage(name, context, false, systemLog)
        newStorage.importFromSharedPreferences(sharedPreferencesStorage.sharedPreferences)
        sharedPreferencesStorage.clear()
    }

    override fun putParcelable(key: String?, value: Parcelable?) {
        if (value != null) {
            mStorage.encode(SharedPreferencesStorage.encodeKey(key), value)
        } else {
            // A null Parcelable removes only the encoded key; an entry under the raw key is left
            // in place.
            mStorage.remove(SharedPreferencesStorage.encodeKey(key))
        }
    }

    override fun getObject2(key: String?, defValue: Any?): Any? {
        var bias = defValue
        var ois: ObjectInputStream? = null
        try {
            val mString: String? = getString(key, null)
            // A missing, null or empty string returns defValue without attempting to decode it.
            if (TextUtils.isEmpty(mString)) {
                return bias
            }
            val bytes: ByteArray = Base64.decode(mString, Base64.DEFAULT) ?: return bias
            val bais = ByteArrayInputStream(bytes)
            ois = ObjectInputStream(bais)
            // bias changes only when readObject succeeds, so any exception in decoding leaves
            // defValue as the result.
            bias = ois.readObject()
        } catch (e: java.lang.Exception) {
            LogHelper.logError(TAG, "Failed to getObject(\$key)", e, systemLog)
        } finally {
            ois.closeQuietly()
        }
        return bias
    }

    override fun getParcelable(key: String?, defValue: Parcelable?): Parcelable? {
        // The class to decode into is derived from defValue through TypeResolver, so the result
        // type follows the default that is passed in.
        val rawType = TypeResolver.getType(defValue)
        val encodeKey = SharedPreferencesStorage.encodeKey(key)
        return when {
            // The encoded key is tried before the raw key, matching the fallback order of the
            // other getters.
            mStorage.containsKey(encodeKey) -> mStorage.decodeParcelable(encodeKey, TypeResolver.getRawType(rawType) as Class<out Parcelable?>) as Parcelable
            mStorage.containsKey(key) -> mStorage.decodeParcelable(key, TypeResolver.getRawType(rawType) as Class<out Parcelable?>) as Parcelable
            else -> defValue
        }
    }

    override fun setCallback(callback: StorageApi.Storage.Callback?) {
        // Reports success at once to a non-null callback; nothing is queued or awaited.
        callback?.onResult(true)
    }

    override fun putLongChain(key: String?, value: Long): StorageApi.Storage {
        putLong(key, value)
        return this
    }

}
