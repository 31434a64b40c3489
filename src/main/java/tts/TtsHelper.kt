/*
 * Turns a payload (resource id, text, byte array, file, or a list or array of these) into a play
 * task and submits it to TaskPool. Every play method funnels into playInternal, which picks the
 * task class from the payload's runtime type and uses PUSH_MSG when no priority is given. It
 * returns the task's hashCode, or -1 when nothing was enqueued. Engine start-up, callback
 * registration and stopping go straight to TtsEngine, while cancelling goes to TaskPool.
 */
package tts

import android.content.Context
import com.didi.sdk.foundation.tts.engine.TtsEngine
import com.didi.sdk.foundation.tts.queue.Priority
import com.didi.sdk.foundation.tts.task.BytesPlayTask
import com.didi.sdk.foundation.tts.task.CommonPlayTask
import com.didi.sdk.foundation.tts.task.CommonPlayTask.PlayData
import com.didi.sdk.foundation.tts.task.FilePlayTask
import com.didi.sdk.foundation.tts.task.IdPlayTask
import com.didi.sdk.foundation.tts.task.ListPlayTask
import com.didi.sdk.foundation.tts.task.TextPlayTask
import mp.TaskPool
import com.didi.sdk.foundation.tts.engine.TtsPlayer.Listener as TtsListener
import java.io.File

/**
 * 对外TTS接口
 */
class TtsHelper private constructor() {
    companion object {

        /**
         * 返回这个值，表示TTS任务没有被成功加入队列
         */
        private const val NO_TASK_ID = -1
        /**
         * 初始化TTS引擎
         */
        @JvmStatic
        fun init(context: Context) {
            TtsEngine.initialize(context)
        }

        /**
         * 设置TTS任务回调
         */
        @JvmStatic
        fun setCallback(callback: TaskCallback?) {
            TtsEngine.setCallback(callback)
        }

        @JvmStatic
        @JvmOverloads
        fun playType1(data: Any?,
                      priority: Priority?,
                      listener: TtsListener? = null,
                      eventId: String? = null,
                      extInfo: String? = null) = playInternal(data, priority, listener, eventId, "1", extInfo)

        /**
         * Same as playType1, but the task carries business type "3".
         */
        @JvmStatic
        @JvmOverloads
        fun playType3(data: Any?,
                      priority: Priority?,
                      listener: TtsListener? = null,
                      eventId: String? = null,
                      extInfo: String? = null) = playInternal(data, priority, listener, eventId, "3", extInfo)

        /**
         * 有序执行，走下单播。
         */
        @JvmStatic
        @JvmOverloads
        fun playOrdered(data: Any?,
                        listener: TtsListener? = null) = playInternal(data, Priority.ORDER, listener)

        /**
         * 手动触发，插队优先级高，一般不用它。
         */
        @JvmStatic
        @JvmOverloads
        fun playManual(data: Any?,
                       listener: TtsListener? = null) = playInternal(data, Priority.MANUAL, listener)
        /**
         * 导航场景下，走该方法。
         * @param data                 语音内容。
         * @param listener             TTS Task回调。
         * @param eventId              事件ID，需要跟传入的content内容一致，可结合[TtsEngine.setCallback]判断TTS状态
         */
        @JvmStatic
        @JvmOverloads
        fun playNavi(data: Any?,
                     listener: TtsListener? = null,
                     eventId: String? = null) = playInternal(data, Priority.NAVI, listener, eventId, "2")

        /**
         * Dispatches on the runtime type of data, so a null or unsupported payload (for example a
         * Long or a bare PlayData) falls to else and yields NO_TASK_ID. A null priority becomes
         * PUSH_MSG. playOrdered and playManual pass no business type, while playNavi passes "2".
         */
        @JvmStatic
        @JvmOverloads
        fun playInternal(data: Any?,
                         priority: Priority? = Priority.PUSH_MSG,
                         listener: TtsListener? = null,
                         eventId: String? = null,
                         businessType: String? = null,
                         extInfo: String? = null): Int = when (data) {

            is Int -> enqueue(IdPlayTask(TtsLog.appContext(),
                    priority ?: Priority.PUSH_MSG,
                    PlayData(data),
                    listener,
                    eventId,
                    businessType,
                    extInfo))

            is String -> enqueue(TextPlayTask(TtsLog.appContext(),
                    priority ?: Priority.PUSH_MSG,
                    PlayData(data),
                    listener,
                    eventId,
                    businessType,
                    extInfo))

            is ByteArray -> enqueue(BytesPlayTask(TtsLog.appContext(),
                    priority ?: Priority.PUSH_MSG,
                    PlayData(data),
                    listener,
                    eventId,
                    businessType,
                    extInfo))

            is File -> enqueue(FilePlayTask(TtsLog.appContext(),
                    priority ?: Priority.PUSH_MSG,
                    PlayData(data),
                    listener,
                    eventId,
                    businessType,
                    extInfo))

            is List<*> -> {
                // Each element is converted by toPlayData, and elements it rejects are silently
                // dropped. For example, listOf("hi", 3.5, null, 7) keeps two items, "hi" and 7. A
                // nested list is also dropped, because toPlayData has no List branch.
                val dataList = data.mapNotNull { toPlayData(it) }
                // A list with no playable elements, including an empty list, enqueues nothing and
                // returns -1.
                if (dataList.isEmpty()) NO_TASK_ID
                else enqueue(ListPlayTask(TtsLog.appContext(),
                        priority ?: Priority.PUSH_MSG,
                        PlayData(dataList),
                        listener,
                        eventId,
                        businessType,
                        extInfo))
            }

            is Array<*> -> playInternal(data.toList(), priority, listener, eventId, businessType, extInfo)

            else -> NO_TASK_ID
        }

        /**
         * Unlike playInternal, this accepts a ready-made PlayData and passes it through unchanged.
         * Any other type maps to null, so the caller can filter it out.
         */
        private fun toPlayData(data: Any?): PlayData? = when (data) {
            is Int -> PlayData(data)
            is String -> PlayData(data)
            is ByteArray -> PlayData(data)
            is File -> PlayData(data)
            is PlayData -> data
            else -> null
        }

        /**
         * 取消指定ID的TTS任务
         */
        @JvmStatic
        fun cancelByTag(id: Int) {
            // Forwards the id to TaskPool. The ids handed out by the play methods are the tasks'
            // hashCode values from enqueue.
            TaskPool.INSTANCE.cancelByTag(id)
        }

        /**
         * 清理所有TTS播报
         */
        @JvmStatic
        fun clearAll() = TaskPool.INSTANCE.cancelAll()

        /**
         * 停止当前播报。
         */
        @JvmStatic
        fun stop() = TtsEngine.stop()

        /**
         * The id returned to callers is the task's hashCode, computed after submission. Each play
         * call therefore returns the identity of the exact task object that was submitted.
         */
        private fun enqueue(task: CommonPlayTask): Int {
            TaskPool.INSTANCE.submit(task)
            return task.hashCode()
        }
    }
}
