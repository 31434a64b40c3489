/*
 * Kotlin callback interface with one method, onConnectionStateChanged, taking the offline flag.
 */
package push

/**
 * Told by DiPushCenter each time the push connection is started, and whether it was started for
 * the offline upload.
 */
interface StartPushListener {
    fun onConnectionStateChanged(isOffline: Boolean)
}
