package app.status

/**
 * The root of the status marker interfaces; it declares nothing.
 */
interface Marker
