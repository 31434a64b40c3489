/*
 * Declares a member-less marker interface that extends Marker and adds nothing to it.
 */
package app.status

interface BaseMarker : Marker
