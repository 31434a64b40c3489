// Stand-in for the calendar-notice SDK's notice model (not served): carries no fields the app reads.
package notice;

/**
 * A notice shown by the calendar-notice service.
 */
public class NoticeData {
}
