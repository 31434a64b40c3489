// Stand-in for the logging library (not served): a message with time, process, thread and arguments.
package com.didi.sdk.logging.logger2.action;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class FullLogAction extends SimpleLogAction {
    public long time;
    public int pid;
    public int tid;
    public String threadName;
    public Object[] args;

    @Override
    public byte[] toBytes() {
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
        String line = stamp + " " + pid + "-" + tid + "/" + threadName + " " + body()
                + (args == null || args.length == 0 ? "" : " " + Arrays.toString(args));
        return (line + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
