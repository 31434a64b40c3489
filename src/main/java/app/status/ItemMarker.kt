/*
 * Declares an empty interface that extends Marker and adds no members.
 */
package app.status

interface ItemMarker : Marker
