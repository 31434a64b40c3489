/*
 * Declares a member-less interface that extends ItemMarker; DetailMarker and StatusMarker build on
 * it.
 */
package app.status

interface TypedMarker : ItemMarker {


}
