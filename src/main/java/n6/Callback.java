/*
 * A listener for a task that reports progress as integers and then signals completion.
 */
package n6;

public interface Callback {

    void onProgress(int current);

    void onComplete();

}
