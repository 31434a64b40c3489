/*
 * Implements the key-value storage API on one SharedPreferences file named by mmapId. Every write
 * commits synchronously under the Base64 form of its key, and string values are Base64-encoded
 * too. Reads try the encoded key first and fall back to the plain key, so entries written under
 * raw keys stay readable until they are overwritten. Objects and parcelables are stored as Base64
 * text through the string methods.
 */
package com.didi.sdk.foundation.storage.core.impl

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import com.didi.sdk.business.api.StorageApi
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * A storage over the SharedPreferences file of the same name. Keys and string values are kept
 * Base64-encoded; values written under raw keys before encoding are still read, like MmkvStorage.
 * isSystem (system logging) is taken for the callers' sake; this storage logs through android.util.Log.
 */
class SharedPreferencesStorage(
    mmapId: String,
    mContext: Context,
    mIsMultiProcess: Boolean,
    isSystem: Boolean
) : StorageApi.Storage {

    @Suppress("DEPRECATION")
    val sharedPreferences: SharedPreferences = mContext.getSharedPreferences(
        mmapId, if (mIsMultiProcess) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE)

    companion object {
        private const val TAG = "SharedPreferencesStorage"

        @JvmStatic
        fun encodeKey(key: String?): String? = encodeValue(key)

        @JvmStatic
        fun encodeValue(value: String?): String? =
            value?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }

        /** Null when the text is not Base64. */
        @JvmStatic
        fun decodeValue(value: String): String? = try {
            // Plain text that happens to be valid Base64 still decodes here, so getString relies
            // on which key exists, not on this result, to tell legacy values apart.
            String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun clear() {
        sharedPreferences.edit().clear().commit()
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean =
        sharedPreferences.getBoolean(encodeKey(key), sharedPreferences.getBoolean(key, defValue))

    override fun getFloat(key: String?, defValue: Float): Float =
        sharedPreferences.getFloat(encodeKey(key), sharedPreferences.getFloat(key, defValue))

    override fun getInt(key: String?, defValue: Int): Int =
        sharedPreferences.getInt(encodeKey(key), sharedPreferences.getInt(key, defValue))

    override fun getLong(key: String?, defValue: Long): Long =
        sharedPreferences.getLong(encodeKey(key), sharedPreferences.getLong(key, defValue))

    override fun getString(key: String?, defValue: String?): String? {
        val encodeKey = encodeKey(key)
        return when {
            // Which key exists decides the decoding. A value under the encoded key is decoded, and
            // one under the raw key is returned as written. An encoded value that is not Base64
            // decodes to null and yields defValue.
            sharedPreferences.contains(encodeKey) ->
                sharedPreferences.getString(encodeKey, null)?.let { decodeValue(it) } ?: defValue
            sharedPreferences.contains(key) -> sharedPreferences.getString(key, null) ?: defValue
            else -> defValue
        }
    }

    override fun putBoolean(key: String?, value: Boolean) {
        sharedPreferences.edit().putBoolean(encodeKey(key), value).commit()
    }

    override fun putFloat(key: String?, value: Float) {
        sharedPreferences.edit().putFloat(encodeKey(key), value).commit()
    }

    override fun putInt(key: String?, value: Int) {
        sharedPreferences.edit().putInt(encodeKey(key), value).commit()
    }

    override fun putLong(key: String?, value: Long) {
        sharedPreferences.edit().putLong(encodeKey(key), value).commit()
    }

    override fun putString(key: String?, value: String?) {
        sharedPreferences.edit().putString(encodeKey(key), encodeValue(value)).commit()
    }

    override fun remove(key: String?) {
        // Both forms of the key are removed, so a legacy entry cannot resurface through the
        // fallback reads.
        sharedPreferences.edit().remove(key).remove(encodeKey(key)).commit()
    }

    override fun containsKey(key: String?): Boolean =
        sharedPreferences.contains(encodeKey(key)) || sharedPreferences.contains(key)

    /** Kept as the Base64 text of its Java serialization; a value that fails to serialize is not written. */
    override fun putObject2(key: String?, value: Any?) {
        if (value == null) {
            // Storing a null string is the same as removing the encoded key in SharedPreferences.
            putString(key, null)
            return
        }
        try {
            val bytes = ByteArrayOutputStream()
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            // The serialized bytes become Base64 text with DEFAULT flags, and putString encodes
            // that text again. getObject2 undoes the outer layer through getString and the inner
            // one itself.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
        } catch (e: Exception) {
            Log.e(TAG, "Failed to putObject($key)", e)
        }
    }

    override fun getObject2(key: String?, defValue: Any?): Any? {
        val text = getString(key, null)
        // Absent, empty or undecodable text gives defValue without opening an object stream.
        if (text.isNullOrEmpty()) {
            return defValue
        }
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT))).use { it.readObject() }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to getObject($key)", e)
            defValue
        }
    }

    /** Kept as the Base64 text of its parcel. */
    override fun putParcelable(key: String?, value: Parcelable?) {
        if (value == null) {
            // Unlike putObject2, a null parcelable removes both forms of the key.
            remove(key)
            return
        }
        val parcel = Parcel.obtain()
        try {
            // Only the object's own fields are written, without its class name, which is why
            // getParcelable needs defValue to find the class.
            value.writeToParcel(parcel, 0)
            putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    /** Rebuilt through the CREATOR of defValue's class, so a null defValue reads nothing. */
    override fun getParcelable(key: String?, defValue: Parcelable?): Parcelable? {
        val text = getString(key, null)
        if (defValue == null || text.isNullOrEmpty()) {
            return defValue
        }
        val bytes = Base64.decode(text, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // After unmarshall the position sits at the end, so it is reset before
            // createFromParcel reads.
            parcel.setDataPosition(0)
            // Looks up the public static CREATOR field of defValue's runtime class. Failures here,
            // and bad Base64 above, propagate to the caller.
            val creator = defValue.javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>
            creator.createFromParcel(parcel) as Parcelable
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Each chain method writes through the plain setter and returns this storage, so further calls
     * can follow.
     */
    override fun putBooleanChain(key: String?, value: Boolean): StorageApi.Storage = apply { putBoolean(key, value) }

    override fun putStringChain(key: String?, value: String?): StorageApi.Storage = apply { putString(key, value) }

    override fun putIntChain(key: String?, value: Int): StorageApi.Storage = apply { putInt(key, value) }

    override fun putLongChain(key: String?, value: Long): StorageApi.Storage = apply { putLong(key, value) }

    override fun putFloatChain(key: String?, value: Float): StorageApi.Storage = apply { putFloat(key, value) }

    override fun putObjectChain(key: String?, value: Any?): StorageApi.Storage = apply { putObject2(key, value) }

    override fun putParcelableChain(key: String?, value: Parcelable?): StorageApi.Storage =
        apply { putParcelable(key, value) }

    /** Writes are committed at once, so success is reported at once. */
    override fun setCallback(callback: StorageApi.Storage.Callback?) {
        callback?.onResult(true)
    }
}
