/*
 * Declares an empty interface that inherits TypedMarker and, through it, ItemMarker.
 */
package app.status

interface DetailMarker : TypedMarker
