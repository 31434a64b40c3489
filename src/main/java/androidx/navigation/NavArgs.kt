package androidx.navigation

/**
 * Marker interface for navigation argument classes.
 */
interface NavArgs
