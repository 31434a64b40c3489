/*
 * Declares one nullable tag of any type, which FileChooserParams inherits.
 */
package app.hybrid

interface Tagged {
    val tag: Any?
}
