/*
 * A crash handler that can also turn a throwable into a report string.
 */
package crash;

public interface CrashReportHandler extends Thread.UncaughtExceptionHandler {

    String buildReport(Throwable e);
}
