/*
 * Declares an empty Observer interface with a nested empty Inner interface, both extending Marker.
 */
package app.status

interface Observer : Marker {

    interface Inner : Marker

}
