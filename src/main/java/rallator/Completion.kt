/*
 * Single-method callback interface; implementers react in onComplete when told of completion.
 */
package rallator

interface Completion {
    fun onComplete()
}
