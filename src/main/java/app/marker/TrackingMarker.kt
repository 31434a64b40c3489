package app.marker

/**
 * Marker interface without members.
 */
@SinceKotlin("1.3")
internal interface TrackingMarker
