/*
 * Nine log entry points by level; the exception variants carry the cause, and two variants add a
 * date and path, or an extra string, to the message.
 */
package videocache

import java.util.Date

/**
 * Log sink of the video cache; "{}" in a message marks where the extra value goes.
 */
interface CacheLogger {
    fun debug(msg: String)
    fun info(msg: String)
    fun warn(msg: String)
    fun error(msg: String)
    fun errorWithException(msg: String, e: Exception)
    fun errorWithThrowable(msg: String, e: Throwable)
    fun infoWithException(msg: String, e: Exception)
    fun logWithDateAndPath(msg: String, date: Date, path: String)
    fun logWithAdd(msg: String, add: String)
}
