/*
 * Declares an empty interface that extends TypedMarker, and so also ItemMarker and Marker.
 */
package app.status

interface StatusMarker : TypedMarker {
}
