/*
 * Acts as a static entry point for voice recognition tasks and the audio source. Callers create a
 * task with a result callback, forward recognition parameters to it, switch its callbacks on or
 * off, and finally release it. Every method that takes a task does nothing when the task is null.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {

    const val TAG = "VoiceAssistantHelper -> "

    /**
     * 创建识别任务
     * @param callback 任务识别完成结果回调接口
     */
    fun createTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // init() is called before returning, so callers receive a task that has already been
        // initialized.
        return AssistantRecognizeTask(callback).init()
    }

    /**
     * 向识别任务转发识别参数
     *
     * @param timestamp       时间戳
     * @param processId       流程id
     * @param priority        优先级
     * @param recognizeTime   识别时长
     * @param robotId         机器人id
     * @param recognitionList 识别语句列表
     */
    fun forwardRecognize(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        task?.recognize(timestamp, processId, priority, recognizeTime, robotId, recognitionList)
    }

    /**
     * 获取语音数据源
     */
    fun voiceDataSource(): IVoiceDataSource? {
        // Delegates to the shared DefaultAudioSource instance; the result is nullable, so callers
        // must check it.
        return DefaultAudioSource.instance.audioSource()
    }

    /**
     * 是否需要回调
     * true- 需要回调， false - 不需要回调
     */
    fun updateNeedCallback(task: IRecognizeTask?, needCallback: Boolean) {
        task?.setNeedCallback(needCallback)
    }

    /**
     * 释放资源
     */
    fun releaseTask(task: IRecognizeTask?) {
        task?.release()
    }

}
