/*
 * Generic over T; onReceiveValue accepts null, and defaultValue is untyped (Any?).
 */
package app.hybrid

/** Takes the value that a script run in a page gives back; defaultValue stands for it when none comes. */
interface JsValueCallback<T> {
    fun onReceiveValue(t: T?)

    fun defaultValue(): Any?
}
