package listener;

/**
 * Registered with the calendar notice service to hear about its notices.
 */
public interface NoticeListener {
}
