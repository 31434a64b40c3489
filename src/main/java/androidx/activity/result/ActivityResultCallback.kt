package androidx.activity.result

/**
 * A callback for the result from an activity.
 *
 * @param O The type of the result object.
 */
fun interface ActivityResultCallback<O> {
    /** Called when the result is available. */
    fun onActivityResult(result: O)
}
