/*
 * Receives one value of type T per onReceiveValue call, as a PlatformWrapper.
 */
package app.hybrid

interface ValueReceiver<T> : PlatformWrapper {
    fun onReceiveValue(value: T)
}
