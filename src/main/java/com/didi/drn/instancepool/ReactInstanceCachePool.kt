/*
 * Stores values keyed by DRNInstanceInfo in a FixedSizeCacheMap limited by maxSize.
 * cacheReactInstance creates a new instance through ReactInstanceFactory.create() and stores it
 * under the given info through put. The lookup and removal overrides pass their arguments
 * unchanged to the parent map.
 */
package com.didi.drn.instancepool

import com.didi.drn.datamodel.BundleKey
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.util.FixedSizeCacheMap
import com.facebook.react.ReactInstanceManager

/**
 * Values are typed Any, so callers have to cast what get returns.
 */
class ReactInstanceCachePool(private val maxSize: Int) : FixedSizeCacheMap<DRNInstanceInfo, Any>(maxSize) {

    override fun containsKey(key: DRNInstanceInfo): Boolean {
        return super.containsKey(key)
    }

    override fun get(key: DRNInstanceInfo): Any? {
        return super.get(key)
    }

    override fun getOrDefault(key: DRNInstanceInfo, defaultValue: Any): Any {
        return super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: DRNInstanceInfo): Any? {
        return super.remove(key)
    }

    override fun remove(key: DRNInstanceInfo, value: Any): Boolean {
        return super.remove(key, value)
    }

    fun cacheReactInstance(instance: DRNInstanceInfo) {
        put(instance, ReactInstanceFactory.create())
    }

    fun acquireReactInstance(key: BundleKey): ReactInstanceManager? {
        return null
    }

}
