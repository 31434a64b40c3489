/*
 * Declares a factory that turns a plain Boolean into a BooleanFlag, itself a Base subtype.
 */
package policy.flags

interface BooleanFactory: Base {
    fun create(booleanExpression: Boolean) : BooleanFlag
}
