/*
 * Generic one-method callback; T fixes the message type each listener accepts.
 */
package app.push;

/**
 * Told each message that the push service delivers as a T.
 */
public interface PushMessageListener<T> {
    void onMessage(T message);
}
