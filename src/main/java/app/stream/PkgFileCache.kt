/*
 * Works out where downloaded packages are kept on disk: a final directory and a temporary one.
 * Each sits under the app's external files directory, or under the internal files directory when
 * the external one is null. Each directory path is computed once and kept in sCacheDir or
 * sTempCacheDir. An empty value triggers the lookup, so a path set beforehand is used as is.
 * Package paths are type/key, or just key when type is empty.
 */
package app.stream

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.io.File

object PkgFileCache {
    var sCacheDir: String = ""
    var sTempCacheDir: String = ""

    /**
     * Same lookup as getCacheDir, but under the pkgsdownload_temp directory name.
     */
    fun getTempCacheDir(context: Context): String {
        if (TextUtils.isEmpty(sTempCacheDir)) {
            val htFile =
                context.getExternalFilesDir("pkgsdownload_temp") ?: File(
                    context.filesDir,
                    "pkgsdownload_temp",
                )
            sTempCacheDir = htFile.absolutePath
        }

        return sTempCacheDir
    }

    fun getCacheDir(context: Context): String {
        if (TextUtils.isEmpty(sCacheDir)) {
            /*   外部存储不可用时 getExternalFilesDir 返回 null，
              此时改用应用的内部存储目录。*/
            val file = context.getExternalFilesDir("pkgdownload") ?: File(
                context.filesDir,
                "pkgdownload",
            )
            sCacheDir = file.absolutePath
        }

        return sCacheDir
    }

    /**
     * Uses the DownloadMgr context, so that context must be available before the first call.
     */
    fun getCacheFile(pkgPath: String): File {
        return File(getCacheDir(DownloadMgr.getContext()), pkgPath)
    }

    fun getTempFile(pkgPath: String): File {
        return File(getTempCacheDir(DownloadMgr.getContext()), pkgPath)
    }

    /**
     * For example, type "h5" and key "home" give <cacheDir>/h5/home; with an empty type the result
     * is <cacheDir>/home.
     */
    fun getPkgDir(pkgBean: UpdateBean.PkgsBean): File {
        return if (!TextUtils.isEmpty(pkgBean.type)) {
            getCacheFile(pkgBean.type + File.separator + pkgBean.key)
        } else {
            getCacheFile(pkgBean.key)
        }
    }

    fun getTempPkgDir(pkgBean: UpdateBean.PkgsBean): File {
        return if (!TextUtils.isEmpty(pkgBean.type)) {
            getTempFile(pkgBean.type + File.separator + pkgBean.key)
        } else {
            getTempFile(pkgBean.key)
        }
    }

    /**
     * The archive sits inside the package's temp directory, for example
     * <tempDir>/h5/home/pkgs.zip.
     */
    fun getTempPkgsZip(pkgBean: UpdateBean.PkgsBean): File {
        val pkgsDir = getTempPkgDir(pkgBean)
        return File(pkgsDir, "pkgs.zip")
    }
}
