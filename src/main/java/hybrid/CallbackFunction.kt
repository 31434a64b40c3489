/*
 * A single-method interface, so a Kotlin lambda can serve as the callback.
 */
package hybrid

/**
 * 原生模块回调JS的函数，参数原样回传给页面
 */
fun interface CallbackFunction {
    fun onCallBack(vararg responseMessage: Any?)
}
