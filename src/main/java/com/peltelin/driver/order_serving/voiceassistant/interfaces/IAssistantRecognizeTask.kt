package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * This extends the base task lifecycle with a recognize call, so init, setNeedCallback and release
 * still apply.
 */
interface IAssistantRecognizeTask : IRecognizeTask {

    /**
     * 回传识别参数
     *
     * timestamp        时间戳
     * processId        流程id
     * priority         优先级
     * recognizeTime    识别时长
     * robotId          机器人id
     * recognitionList  识别结果数组
     */
    fun recognize(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    )

}
