// Stand-in for the message center's subscription library (not served): runs a subscriber's callbacks where it wants them (e.g. on the main thread).
package subscribe;

public interface PushScheduler {
    void schedule(Runnable task);
}
