/*
 * Runs either a no-argument lambda or a Runnable, whichever one the chosen constructor stored, and
 * returns nothing.
 */
package mt

import nt.TaskLogger

class RunTask {

    private val task: Runnable?
    private val job: (() -> Unit)?

    constructor(job: () -> Unit) {
        this.job = job
        this.task = null
    }

    constructor(task: Runnable) {
        this.task = task
        this.job = null
    }

    /**
     * Each constructor sets exactly one field to a non-null value, so one of the first two
     * branches is taken.
     */
    fun run() {
        when {
            task != null && job == null -> task.run()
            task == null && job != null -> job.invoke()
            else -> TaskLogger.log("you must set job or task.")
        }
    }

}
