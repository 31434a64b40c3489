package zenvoro

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

/**
 * 图片请求监听器
 */
interface GlideRequestListener<R> {

    /**
     * 请求失败时会调用此方法。
     *
     * @param e       导致请求失败的异常，可能为 null
     * @param model   正在加载的模型。
     * @param isFirstResource 是否为此请求显示的第一个资源。
     * @return 监听器是否已处理此事件。
     */
    fun onException(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean

    /**
     * 请求成功时会调用此方法。
     *
     * @param resource 加载的资源。
     * @param model    正在加载的模型。
     * @param isFirstResource 是否为此请求显示的第一个资源。
     * @return 监听器是否已处理此事件。
     */
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean

}
