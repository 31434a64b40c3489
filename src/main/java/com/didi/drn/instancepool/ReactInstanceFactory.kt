/*
 * Creates a new ReactInstanceManager on every call, typed as Any for the pool that holds it.
 */
package com.didi.drn.instancepool

import com.facebook.react.ReactInstanceManager

/**
 * Makes the React instances that the cache pool holds.
 */
object ReactInstanceFactory {
    fun create(): Any = ReactInstanceManager()
}
