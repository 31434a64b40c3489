/*
 * One-method callback that receives each push link event as an int code.
 */
package app.push;

/**
 * Told the events of the push link, with the same codes as the connection responses.
 */
public interface PushEventListener {
    void onEvent(int event);
}
