package navigation;

/**
 * Payload of a custom navigation event (see NaviEvents#onCustomEvent).
 */
public class EventData {
}
