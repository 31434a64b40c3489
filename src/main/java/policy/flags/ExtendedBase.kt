/*
 * Empty sub-interface of Base that adds no members of its own.
 */
package policy.flags

interface ExtendedBase: Base
