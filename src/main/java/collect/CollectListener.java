/*
 * Its single callback, onCancel, ends the wait of a caller queued behind another run.
 */
package collect;

/**
 * Waits for a collect run; told when the run it queued behind ends first.
 */
public interface CollectListener {
    void onCancel();
}
