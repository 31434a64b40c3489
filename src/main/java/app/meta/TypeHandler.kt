package app.meta

/**
 * Handles values of the type a [TypeMarker] marks; it declares nothing.
 */
interface TypeHandler<T>
