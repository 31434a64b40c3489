package observable

import app.status.Observer

/**
 * Holds a value that observers can watch for changes.
 */
interface Observable<T> {

    /**
     * Current value, or null if there is none.
     */
    val value: T?

    fun addObserver(observer: Observer)
    fun removeObserver(observer: Observer)
}
