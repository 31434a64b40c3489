package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * init returns a task so that creation and initialisation can be chained in one expression.
 */
interface IRecognizeTask {
    /**
     * 初始化
     */
    fun init() : IRecognizeTask
    /**
     * 是否需要回调
     * <p>true- 需要回调， false - 不需要回调
     */
    fun setNeedCallback(needCallback: Boolean)
    /**
     * 释放资源
     */
    fun release()
}
