/*
 * Another BooleanFactory subtype with no extra members, set apart by type alone.
 */
package policy.flags

interface ExtendedBooleanFactory: BooleanFactory
