// Stand-in for the track SDK's call-state watcher (not served): told when a phone call rings, starts and ends.
package call;

public interface CallStateListener {
    void onRinging(String phoneNo);

    void onCallStarted(String phoneNo);

    void onCallEnded(boolean isTalking);
}
