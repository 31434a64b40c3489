/*
 * Abstract log-file task holding a Date set at creation; subclasses define execute, a key, a
 * target file and which files match.
 */
package xq;

import java.io.File;
import java.util.Date;

public abstract class LogTask {
    public Date date;

    public LogTask() {
        this.date = new Date();
    }

    public void setTime(long time) {
        this.date.setTime(time);
    }

    public abstract void execute();

    public abstract String getKey();

    public abstract File getTarget();

    public abstract boolean matches(File logFile);
}
