/*
 * Declares a Runnable type under its own name, adding no members of its own.
 */
package mt

interface RunnableTask : Runnable
