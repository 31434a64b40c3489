// Stand-in for the task executor library (not served): a task that gives a result.
package task;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public class Call<T> implements Callable<T> {
    private final Callable<T> body;

    public Call(Callable<T> body) {
        this.body = body;
    }

    public Call(Function0<? extends T> body) {
        this.body = body::invoke;
    }

    @Override
    public T call() throws Exception {
        return body.call();
    }
}
