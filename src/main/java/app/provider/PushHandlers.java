/*
 * Keeps two independent static slots, a Checker giving a yes/no answer and a Handler that takes a
 * Context plus a tokenUpdate flag. Both start null, each setter replaces only its own slot, and
 * reset clears both at once.
 */
package app.provider;

import android.content.Context;

public class PushHandlers {

    public interface Checker {
        boolean check();
    }

    public interface Handler {
        void handle(Context context, boolean tokenUpdate);
    }

    public static Checker checker;
    public static Handler handler;

    public static void setHandler(Handler handler) {
        PushHandlers.handler = handler;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void setChecker(Checker checker) {
        PushHandlers.checker = checker;
    }

    public static Checker getChecker() {
        return checker;
    }

    public static void reset() {
        checker = null;
        handler = null;
    }
}
