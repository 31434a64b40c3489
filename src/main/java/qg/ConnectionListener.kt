/*
 * Callback told whether the long connection is currently offline.
 */
package qg

/**
 * 长连接状态监听
 */
internal interface ConnectionListener {
    fun onConnectionChanged(isOffline: Boolean)
}
