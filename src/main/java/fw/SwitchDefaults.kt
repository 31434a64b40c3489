package fw

/**
 * Defaults of the speech resource switch when it is off: no resource is bundled with the app.
 */
object SwitchDefaults {
    /**
     * An empty JSON array literal, so parsing it gives a list with no entries.
     */
    const val resList = "[]"
}
