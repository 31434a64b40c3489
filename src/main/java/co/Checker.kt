/*
 * Abstracts a pass or fail check that returns true on success.
 */
package co

interface Checker {
    /**
     * 检测，检测通过，则返回true，检测失败则返回false
     */
    fun check():Boolean
}
