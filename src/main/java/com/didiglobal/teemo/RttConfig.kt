/*
 * Holds RTT tuning values with defaults. Every getter returns ValueFloors.atLeast applied to a
 * lower constant and the stored field, not the raw field.
 */
package com.didiglobal.teemo

import wi0.ValueFloors

/**
 * Callers can reassign the var settings, while the val ones keep their initial values. Only the
 * var getters' results can change at runtime.
 */
internal class RttConfig {
    // 失败请求超时时长
    var failedRequestRTT = 7000
        get() = ValueFloors.atLeast(1000, field)
    // 返回列表rtt缓存最大值
    val rttMaxCache = 30
        get() = ValueFloors.atLeast(10, field)
    // 历史rtt的半衰期
    val rttHalfLife = 15000
        get() = ValueFloors.atLeast(5000, field)
    // transportation rtt 的系数
    val transRTTCoefficient = 1.0
        get() = ValueFloors.atLeast(0.1, field)
    // transportation rtt 统计阈值
    var transRttThreshold = 500
        get() = ValueFloors.atLeast(100, field)
    // 更新内部rtt缓存时间间隔
    var updateInterval = 7000
        get() = ValueFloors.atLeast(1000, field)
    //rtt 相差的比例 * 100
    var updateRttDiff = 10
        get() = ValueFloors.atLeast(5, field)
    //相差指定比例的rtt个数
    var updateRttCount = 10
        get() = ValueFloors.atLeast(5, field)

    var rttEffectiveTimeMax = 10000
        get() = ValueFloors.atLeast(1000, field)

    /**
     * It has the same default of 500 and lower constant of 100 as transRttThreshold.
     */
    var httpRttThreshold = 500
        get() = ValueFloors.atLeast(100, field)

    //1024 * 512 代表512kb
    var httpRttEffectiveBodySize = 1024 * 512
        get() = ValueFloors.atLeast(1024, field)
}
