/*
 * Defines the lifecycle calls of a location-source plugin and a factory that picks an
 * implementation by alias through the ServiceLoader, falling back to the default alias. The
 * default method bodies only write a log line tagged with the implementing class's ServiceProvider
 * alias.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import serviceloader.ServiceLoader
import uz.ServiceProvider

/**
 * 定位插件，按别名加载对应实现
 */
@Keep
interface DLocationPlugin {

    /**
     * Read by reflection from the runtime class on every access; null when that class carries no
     * such annotation.
     */
    val serviceProvider: ServiceProvider?
        get() = this.javaClass.getAnnotation(ServiceProvider::class.java)






    /**
     * 设置位置变化监听器
     * @param locationListener
     */
    @Keep
    fun setLocationListener(locationListener: DLocationListener) {
        // With no annotation, the null alias is concatenated as the text "null".
        LogHelper.log(serviceProvider?.alias + " setLocationListener " + locationListener.javaClass.name)
    }

    /**
     * 移除位置变化监听器
     * @param locationListener
     */
    @Keep
    fun removeLocationListener(locationListener: DLocationListener) {
        LogHelper.log(serviceProvider?.alias + " removeLocationListener " + locationListener.javaClass.name)
    }


    /**
     * 开始
     */
    @Keep
    fun start() {
        LogHelper.log(serviceProvider?.alias + " start")
    }

    /**
     * 停止
     */
    @Keep
    fun stop() {
        LogHelper.log(serviceProvider?.alias + " stop")
    }

    /**
     * 销毁
     */
    @Keep
    fun destroy() {
        LogHelper.log(serviceProvider?.alias + " destroy")
    }

    /**
     * 重启
     */
    @Keep
    fun reStart() {
        LogHelper.log(serviceProvider?.alias + " reStart")
    }






    companion object {
        const val ALIAS_DEFAULT = "alias_default"
        const val ALIAS_GPS = "alias_gps"
        const val ALIAS_NLP = "alias_nlp"
        const val ALIAS_DIDI_VDR = "alias_didi_vdr"
        const val ALIAS_DIDI_FLP = "alias_didi_flp"
        const val ALIAS_DIDI_RTK = "alias_didi_rtk"
        const val ALIAS_DIDI_BD = "alias_didi_bd"
        const val ALIAS_DIDI_WIFI = "alias_didi_wifi"

        /**
         * Runtime-retained so reflection can read it; getPlugin is tagged with all eight alias
         * constants.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Alias(val values: Array<String>)

        /**
         * 按别名加载插件，找不到时回退到默认插件
         */
        @Alias(values = [
                ALIAS_DEFAULT,
                ALIAS_GPS,
                ALIAS_NLP,
                ALIAS_DIDI_VDR,
                ALIAS_DIDI_FLP,
                ALIAS_DIDI_RTK,
                ALIAS_DIDI_BD,
                ALIAS_DIDI_WIFI])
        /**
         * Example: for ALIAS_GPS with nothing registered, get() gives null, so the ALIAS_DEFAULT
         * implementation is loaded instead.
         */
        fun getPlugin(alias: String): DLocationPlugin {
            return ServiceLoader.load(DLocationPlugin::class.java, alias)
                    .get()
                    ?: ServiceLoader.load(DLocationPlugin::class.java, ALIAS_DEFAULT)
                            .get()
        }
    }
}
