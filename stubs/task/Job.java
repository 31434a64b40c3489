// Stand-in for the task executor library (not served): a task without a result.
package task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class Job implements Runnable {
    private final Runnable body;

    public Job(Runnable body) {
        this.body = body;
    }

    public Job(Function0<Unit> body) {
        this.body = body::invoke;
    }

    @Override
    public void run() {
        body.run();
    }
}
