// Stand-in for the message center's subscription library (not served): what a subscriber is told of each message of its types.
package subscribe;

public interface EventCallback<T> {
    void onEvent(T event);
}
