/*
 * Writes cache log messages to MapTrackLog under a fixed cache label followed by the caller's tag.
 * Each CacheLogger level is forwarded to a matching MapTrackLog level, but infoWithException and
 * the placeholder methods log at warn. The two placeholder methods fill in "{}" markers themselves
 * before logging.
 */
package videocache

import logging.MapTrackLog
import java.util.Date

class VideoCacheLogger(tag: String) : CacheLogger {
    //视频缓存
    private var tag = "视频缓存-$tag"

    companion object {
        @JvmStatic
        fun createInstance(tag: String): VideoCacheLogger {
            return VideoCacheLogger(tag)
        }
    }

    override fun debug(msg: String) {
        MapTrackLog.debug(tag, msg)
    }

    override fun info(msg: String) {
        MapTrackLog.info(tag, msg)
    }

    override fun warn(msg: String) {
        MapTrackLog.warn(tag, msg)
    }

    override fun error(msg: String) {
        MapTrackLog.error(tag, msg)
    }

    override fun errorWithException(msg: String, e: Exception) {
        MapTrackLog.error(tag, "$msg Exception:$e")
    }

    override fun errorWithThrowable(msg: String, e: Throwable) {
        MapTrackLog.error(tag, "$msg Throwable:$e")
    }

    override fun infoWithException(msg: String, e: Exception) {
        // Although the method is named info, it logs at warn level.
        MapTrackLog.warn(tag, "$msg Exception:$e")
    }

    override fun logWithDateAndPath(msg: String, date: Date, path: String) {
        // Only the first two markers are filled, in order. For example, "moved {} to {}" becomes
        // "moved <date> to <path>", and any further "{}" stays as it is.
        var realMsg = msg.replaceFirst("{}", date.toString())
        realMsg = realMsg.replaceFirst("{}", path)
        MapTrackLog.warn(tag, realMsg)
    }

    override fun logWithAdd(msg: String, add: String) {
        // Every "{}" gets the same value, so "{} of {}" with "x" becomes "x of x".
        var realMsg = msg.replace("{}", add)
        MapTrackLog.warn(tag, realMsg)
    }
}
