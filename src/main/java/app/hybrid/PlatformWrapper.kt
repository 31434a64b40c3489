package app.hybrid

/** A wrapper over a platform (web view) object. */
interface PlatformWrapper {
    /** The wrapped platform object, or null when there is none. */
    fun getData(): Any?
}
