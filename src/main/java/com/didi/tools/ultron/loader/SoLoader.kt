/*
 * Loads a native library on an IO coroutine after every job registered through addJob so far has
 * finished, then reports through a LoadCallback. The job list and the context are shared state
 * guarded by the object's lock, and setup must run first for the app-folder fallback to work.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * Loads native libraries off the caller's thread, once the loader's set-up jobs have finished: from
 * the system library path, else from the app's native library folder. No library is downloaded in
 * this build (the library server is not rebuilt).
 */
object SoLoader {
    private val jobs = mutableListOf<Job>()
    private var context: Context? = null

    @JvmStatic
    @Synchronized
    fun addJob(job: Job) {
        jobs.add(job)
    }

    @JvmStatic
    @Synchronized
    fun setup(context: Context) {
        this.context = context.applicationContext
    }

    /** Preloads the remote libraries of the configuration; none are configured in this build. */
    @JvmStatic
    fun load() {
    }

    @JvmStatic
    fun sevenmihyhp(libName: String, callback: LoadCallback) {
        load(libName, callback)
    }

    @JvmStatic
    fun load(libName: String, callback: LoadCallback) {
        // Snapshot under the lock: a load waits only for jobs added before it was called.
        val before = synchronized(this) { jobs.toList() }
        GlobalScope.launch(Dispatchers.IO) {
            before.forEach { it.join() }
            try {
                loadLibrary(libName)
                callback.onSuccess()
            } catch (t: Throwable) {
                callback.onFailure(t)
            }
        }
    }

    private fun loadLibrary(libName: String) {
        try {
            System.loadLibrary(libName)
        } catch (e: UnsatisfiedLinkError) {
            // Without setup the original link error is rethrown; for "foo" the fallback looks for
            // libfoo.so.
            val dir = context?.applicationInfo?.nativeLibraryDir ?: throw e
            val file = File(dir, "lib$libName.so")
            if (!file.exists()) throw e
            System.load(file.absolutePath)
        }
    }
}
