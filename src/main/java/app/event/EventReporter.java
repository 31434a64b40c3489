/*
 * Singleton that forwards action and value events to one EventListener found through
 * ServiceLookup. The constructor walks every registered listener and keeps the last one, so when
 * several are registered only the final one receives events. When none are registered, report
 * silently does nothing.
 */
package app.event;

import java.util.Iterator;

import app.service.ServiceLookup;

public class EventReporter {

    public static final class Holder {
        /**
         * Built when Holder is first initialized, which the first getInstance call triggers.
         */
        public static EventReporter instance = new EventReporter();

        public static EventReporter getInstance() {
            return instance;
        }

    }

    public static EventReporter getInstance() {
        return Holder.getInstance();
    }

    public EventReporter() {
        // 取最后一个注册的监听
        Iterator<EventListener> iterator = ServiceLookup.load(EventListener.class).iterator();
        while (iterator.hasNext()) {
            listener = iterator.next();
        }

    }

    public EventListener listener;


    public void report(String action, String value) {
        if (listener != null) {
            listener.onEvent(action, value);

        }
    }
}
