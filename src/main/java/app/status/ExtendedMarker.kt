/*
 * Declares an empty interface that extends BaseMarker, so it is also a Marker.
 */
package app.status

interface ExtendedMarker : BaseMarker
