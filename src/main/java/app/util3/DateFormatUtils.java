/*
 * Formats an epoch-millisecond timestamp as local-time text with millisecond precision.
 */
package app.util3;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    public static String formatTimestamp(long timestamp){
        // A new instance per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS");
        return simpleDateFormat.format(new Date(timestamp));
    }

}
