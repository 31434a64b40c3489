package androidx.navigation

/**
 * Marker interface for destinations that float over the previous destination.
 */
interface FloatingWindow
