/*
 * Declares a single-method callback that receives one integer count from its caller.
 */
package mg

interface CountCallback {
    fun onCount(count: Int)
}
