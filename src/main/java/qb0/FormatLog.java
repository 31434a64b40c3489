/*
 * Mutable pair of a formatted message and an optional Throwable. MessageFormatter.format returns
 * it, and AbstractLogger.formatAndLog unpacks it. The one-argument constructor leaves exception
 * null, which log treats as having no stack trace to append.
 */
package qb0;

public class FormatLog {
    public String message;
    public Throwable exception;

    public FormatLog(String message) {
        this.message = message;
    }

    public FormatLog(String message, Throwable exception) {
        this.message = message;
        this.exception = exception;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Throwable getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "FormatLog{" +
                "message='" + message + '\'' +
                ", exception=" + exception +
                '}';
    }
}
