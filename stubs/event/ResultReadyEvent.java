// Stand-in for the voice assistant SDK's result-ready event (not served): posted on the EventBus.
package event;

/** Posted when the assistant's multi-turn result is cleared. */
public class ResultReadyEvent {
}
