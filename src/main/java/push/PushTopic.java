package push;

/**
 * A push topic carrying messages of type T, subscribed through the calendar notice service.
 */
public class PushTopic<T> {
}
