/*
 * Runs either a lambda or a Callable, whichever one the chosen constructor stored, and returns its
 * result.
 */
package mt

import java.util.concurrent.Callable

import nt.TaskLogger

class CallTask<T> {

    private val task: Callable<T>?
    private val job: (() -> T)?

    constructor(job: () -> T) {
        this.job = job
        this.task = null
    }

    constructor(task: Callable<T>) {
        this.task = task
        this.job = null
    }

    /**
     * A null result can come from the logging branch below or from the wrapped code itself
     * returning null.
     */
    fun execute(): T? {
        return if (task != null && job == null) {
            task.call()
        } else if (task == null && job != null) {
            job.invoke()
        } else {
            TaskLogger.log("you must set job or task on Call.")
            null
        }
    }



}
