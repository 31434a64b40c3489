/*
 * Stores package download records in MMKV key-value stores, with each record saved as a JSON
 * string under its package key. init must run first. It starts MMKV with the DownloadMgr context,
 * opens the JSON store, moves records out of the older Parcelable store, and then opens the debug
 * store. putPkg and getPkg convert records to and from JSON with Gson, and getAllPkgs reads every
 * key through getPkg. Until init succeeds the store fields are null, so writes do nothing and
 * reads return null.
 */
package app.stream

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import logging.PkgLogger

object MMKVUtils {
    private const val TAG = "MMKVUtils"

    /**json 存储下载信息*/
    @JvmField
    var mmkvPkgJson: MMKV? = null

    /**旧的 Parcelable 方式存储下载信息*/
    @Deprecated(
        message = "由于老的存储Parcelable方式MMKV存在兼容性问题",
        replaceWith =
            ReplaceWith(
                expression = "MMKVUtils#mmkvPkgJson",
            ),
    )
    @JvmField
    var mmkvPkgStore: MMKV? = null

    /**
     * Opened last in init, so it stays null if any earlier step throws.
     */
    var mmkvPkgDebug: MMKV? = null

    /**
     * Returns null on success, or the thrown error's localized message; any Throwable is caught,
     * so callers must check the result.
     */
    fun init(): String? {
        var error: String? = null
        try {
            MMKV.initialize(DownloadMgr.getContext())
            // 使用 MMKV Json 存储
            mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json")
            // 迁移旧数据
            migrateParcelableToJson()
            mmkvPkgDebug = MMKV.mmkvWithID("downloadpkg-debug")
        } catch (e: Throwable) {
            e.printStackTrace()
            error = e.localizedMessage
        }
        return error
    }

    /*
    * 将旧的 Parcelable 数据迁移为 json 存储
    * */
    private fun migrateParcelableToJson() {
        mmkvPkgStore = MMKV.mmkvWithID("downloadpkg")
        val jsonKey = mmkvPkgJson?.allKeys()
        val allKeys = mmkvPkgStore?.allKeys()
        // Migration runs only while the JSON store is still empty and the old store has keys, so
        // it happens at most once.
        if (jsonKey.isNullOrEmpty() && allKeys != null && allKeys.isNotEmpty()) {
            allKeys.forEach {
                var pkgBean: UpdateBean.PkgsBean? = null
                // Each record is decoded on its own, so one unreadable entry is skipped without
                // stopping the rest.
                try {
                    pkgBean = mmkvPkgStore?.decodeParcelable(
                        it,
                        UpdateBean.PkgsBean::class.java,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                pkgBean?.run {
                    putPkg(this)
                    PkgLogger.info("transfer迁移成功：$this")
                }
            }
            // The old store is cleared after the loop, including entries that failed to decode.
            mmkvPkgStore?.clearAll()
        }
    }

    /*
    * json 存储下载信息
    * */
    fun putPkg(pkgBean: UpdateBean.PkgsBean) {
        try {
            // Records with an empty key are not stored, and writing an existing key overwrites its
            // record.
            if (!TextUtils.isEmpty(pkgBean.key)) {
                val jsonString = Gson().toJson(pkgBean) ?: ""
                mmkvPkgJson?.encode(pkgBean.key, jsonString)
            }
        } catch (e: Exception) {
            PkgLogger.error("MMKVUtils putPkg 失败：", e)
        }
    }

    /*
     * json 存储下载信息
     * */
    fun getPkg(key: String): UpdateBean.PkgsBean? {
        // Returns null for an empty key, a missing key, or JSON that fails to parse.
        try {
            if (!TextUtils.isEmpty(key)) {
                val jsonStr = mmkvPkgJson?.decodeString(key)
                // Json 格式
                return Gson().fromJson(jsonStr, UpdateBean.PkgsBean::class.java)
            }
        } catch (e: Exception) {
            PkgLogger.error("MMKVUtils putPkg getPkg：", e)
        }
        return null
    }

    /*
     * json 存储下载信息
     * */
    fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) {
            // Only the JSON store is touched; clearAllPkgs is the method that also empties the old
            // store.
            mmkvPkgJson?.remove(pkgBean.key)
        }
    }

    fun clearAllPkgs() {
        mmkvPkgJson?.clearAll()
        mmkvPkgStore?.clearAll()
    }

    /*
     * json 存储下载信息
     * */
    fun getAllPkgs(): HashMap<String, UpdateBean.PkgsBean>? {
        mmkvPkgJson?.allKeys()?.let { allKeys ->
            val map = HashMap<String, UpdateBean.PkgsBean>()
            try {
                allKeys.forEach {
                    getPkg(it)?.apply {
                        map[it] = this
                    }
                }
            } catch (e: Exception) {
                PkgLogger.error("MMKVUtils getAllPkg 失败：", e)
            }
            return map
        }
        return null
    }
}
