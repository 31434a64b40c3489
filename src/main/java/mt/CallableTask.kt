/*
 * Declares a Callable type under its own name, adding no members of its own.
 */
package mt

import java.util.concurrent.Callable

interface CallableTask<T> : Callable<T>
