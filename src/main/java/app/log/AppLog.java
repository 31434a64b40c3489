package app.log;

/**
 * A log entry that a page collected and passes up (see app.alletor.PageCallback#onLogs).
 */
public class AppLog {
}
