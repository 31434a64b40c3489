/*
 * Empty marker interface serving as the shared supertype for the flag interfaces.
 */
package policy.flags

interface Base
