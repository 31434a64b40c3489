/*
 * Fills {} placeholders from left to right, one argument at a time. appendArgument returns the
 * index at which to resume, or -1 once the format has no usable placeholder left. format drives
 * that loop and counts the arguments consumed. A trailing Throwable that was not consumed becomes
 * the FormatLog's exception.
 */
package qb0;

import util.StringUtils;

public class MessageFormatter {

    public static int appendArgument(StringBuilder sb, String format, Object argument, int start) {
        try {
            // An exception, including one thrown by argument.toString(), is caught below and also
            // ends formatting with -1.
            if (start >= format.length()) return -1;

            int firstPosition = format.indexOf("{", start);
            // When there is no "{", or "{" is the last character, the rest of the format is copied
            // literally and formatting stops.
            if (firstPosition < 0 || firstPosition == format.length() - 1) {
                sb.append(format.substring(start));
                return -1;
            }

            int nextStart = firstPosition + 1;
            int lastPosition = format.indexOf("}", nextStart);

            if (lastPosition < 0) {
                sb.append(format.substring(start));
                return -1;
            }

            String fragment = format.substring(nextStart, lastPosition);
            sb.append(format.substring(start, firstPosition));
            if (StringUtils.isEmpty(fragment)) {
                sb.append(argument != null ? argument.toString() : "");
                start = lastPosition + 1;
            } else {
                // A brace pair with text inside is not a placeholder. Only "{" is copied before
                // the search continues just after it. For example, with "{a} {}" and argument 1,
                // the first call emits "{", and the recursive call emits "a} 1" and returns 6.
                sb.append(format.substring(firstPosition, nextStart));
                return appendArgument(sb, format, argument, nextStart);
            }
            return start;
        } catch (Exception ignore) {
        }
        return -1;
    }

    public static FormatLog format(String format, Object... args) {

        if (StringUtils.isEmpty(format)) {
            return new FormatLog("");
        }
        // Without arguments the format is returned unchanged, so "{}" stays literal.
        if (args == null || args.length == 0) {
            return new FormatLog(format);
        }

        StringBuilder sb = new StringBuilder("");
        int start = 0;
        int handleCount = 0;
        // On -1 the remaining text has already been copied, and later arguments are dropped. For
        // example, "x={}" with arguments 1 and 2 gives "x=1", with handleCount 1.
        for (int i = 0; i < args.length; i++) {
            start = appendArgument(sb, format, args[i], start);
            if (start < 0) {
                break;
            } else {
                handleCount++;
            }
            // After the last argument fills its slot, the remaining format text is appended. For
            // example, "a {} b" with 5 returns index 4, then " b" is appended, giving "a 5 b".
            if (i == args.length - 1) {
                if (start < format.length()) {
                    sb.append(format.substring(start));
                }
            }
        }

        Throwable e = null;
        //当剩下参数大于0，且参数末位类型为Throwable并且没有对应的占位{},默认为需要打印堆栈的异常
        if (args.length > handleCount && args[args.length - 1] instanceof Throwable) {
            e = (Throwable) args[args.length - 1];
        }
        return new FormatLog(sb.toString(), e);
    }
}
