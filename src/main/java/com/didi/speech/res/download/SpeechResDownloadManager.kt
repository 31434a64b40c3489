/*
 * Downloads the speech resources listed by ResDownloadConfig on a single named thread. start and
 * download queue entries, and each queued task checks again whether the stored copy is current
 * before it fetches, verifies, stores and records the resource in SpeechResSP, which must be
 * initialised first. A pending set keyed by resource type keeps at most one task per type queued
 * at a time.
 */
package com.didi.speech.res.download

import android.content.Context
import app.tracking.FileUtils
import app.tracking.ZipUtils
import com.didi.speech.res.store.SpeechResSP
import fw.ResDownloadConfig
import tracking.PushPacket
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Downloads the speech resources of the remote list one at a time on its own thread, checks their
 * md5, unpacks zips and records each in SpeechResSP. A resource already at the listed version is
 * skipped.
 */
class SpeechResDownloadManager private constructor() {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "speech-res-download") }
    /**
     * Holds the types that are queued or running; enqueue adds a type and its task removes it, so
     * the type can be queued again once the task ends.
     */
    private val pending = Collections.synchronizedSet(HashSet<String>())
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Queues every listed resource that is missing or older than the listed version. */
    fun start() {
        for (model in ResDownloadConfig.loadResList()) {
            if (!isCurrent(model)) {
                enqueue(model)
            }
        }
    }

    /** Queues the listed resource of this type; an unlisted type is logged and ignored. */
    fun download(resType: String) {
        val model = ResDownloadConfig.loadResList().firstOrNull { it.resType == resType }
        if (model == null) {
            PushPacket.log("$resType: not in res list")
            return
        }
        enqueue(model)
    }

    private fun isCurrent(model: DownloadModel): Boolean {
        val sp = SpeechResSP.instance
        // Current means the stored version is at least the listed one and the stored folder
        // exists: stored 3 and listed 3 with the folder present is skipped, while listed 4, or a
        // deleted folder, downloads again.
        return sp.getVersion(model.resType) >= model.version && File(sp.getTtsRes(model.resType).path).exists()
    }

    private fun enqueue(model: DownloadModel) {
        // A type already pending is dropped, so repeated download calls don't fetch it twice.
        if (!pending.add(model.resType)) {
            return
        }
        executor.execute {
            try {
                // Checked again because an earlier task may have finished this type while this one
                // waited; download relies on this, since it queues without checking.
                if (!isCurrent(model)) {
                    fetch(model)
                }
            } finally {
                pending.remove(model.resType)
            }
        }
    }

    private fun fetch(model: DownloadModel) {
        val dir = SpeechResSP.instance.resDir(model.resType)
        // The download goes to a temp file beside the resource folder, so the old copy stays in
        // place until the new one has passed the md5 check.
        val tmp = File(dir.parentFile, model.resType + ".tmp")
        try {
            val conn = URL(model.url).openConnection() as HttpURLConnection
            try {
                if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                    PushPacket.log("${model.resType}: download http ${conn.responseCode}")
                    return
                }
                conn.inputStream.use { input -> FileOutputStream(tmp).use { input.copyTo(it) } }
            } finally {
                conn.disconnect()
            }
            // An empty md5 skips the check; the comparison ignores case.
            if (model.md5.isNotEmpty() && !model.md5.equals(md5(tmp), ignoreCase = true)) {
                PushPacket.log("${model.resType}: md5 mismatch")
                return
            }
            // The old folder is deleted only at this point. If storing then fails, the folder is
            // deleted and nothing is saved, so the old record points at a missing folder and
            // isCurrent forces a new download next time.
            FileUtils.deleteRecursively(dir)
            val stored = if (model.zip) {
                ZipUtils.unzip(tmp.absolutePath, dir.absolutePath)
            } else {
                // A plain file keeps the last part of the URL path: path "/a/b/model.bin" gives
                // "model.bin", and a query string is not part of the path.
                dir.mkdirs() && tmp.renameTo(File(dir, File(URL(model.url).path).name))
            }
            if (stored) {
                SpeechResSP.instance.save(model, dir.absolutePath)
                PushPacket.log("${model.resType}: downloaded version ${model.version}")
            } else {
                FileUtils.deleteRecursively(dir)
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed; the task still ends and frees its pending mark.
            PushPacket.log("${model.resType}: download failed $e")
        } finally {
            // This also runs after a successful rename, when the temp file no longer exists and
            // delete does nothing.
            tmp.delete()
        }
    }

    private fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buf = ByteArray(8192)
            var n = input.read(buf)
            while (n > 0) {
                digest.update(buf, 0, n)
                n = input.read(buf)
            }
        }
        // Each of the 16 digest bytes becomes two lower-case hex characters, and the
        // case-insensitive compare above accepts either case from the list.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    companion object {
        /**
         * Created on first access by a synchronized lazy, so there is one manager per process.
         */
        val instance by lazy { SpeechResDownloadManager() }
    }
}
