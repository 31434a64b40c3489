/*
 * Adds no members; it only narrows BooleanFactory into its own distinct subtype.
 */
package policy.flags

interface ChildBooleanFactory: BooleanFactory
