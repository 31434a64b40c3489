/*
 * Declares one callback that receives an event key with its attribute map.
 */
package gx

interface EventReporter {
    fun report(key: String, info: Map<String, Any>)
}
