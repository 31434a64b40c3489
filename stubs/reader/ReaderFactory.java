// Stand-in for the message center's subscription library (not served): the reader of the MessageInfo annotation.
package reader;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ReaderFactory {
    private static final ClassInfoReader ANNOTATION_READER = new ClassInfoReader() {
        @Override
        public Set<String> getTopics(Class<?> type) {
            MessageInfo info = type.getAnnotation(MessageInfo.class);
            return info == null ? Collections.emptySet() : new LinkedHashSet<>(Arrays.asList(info.topics()));
        }

        @Override
        public String getChannel(Class<?> type) {
            MessageInfo info = type.getAnnotation(MessageInfo.class);
            return info == null ? null : info.channel();
        }

        @Override
        public int getPriority(Class<?> type) {
            MessageInfo info = type.getAnnotation(MessageInfo.class);
            return info == null ? 0 : info.priority();
        }
    };

    private ReaderFactory() {
    }

    /** A type without the annotation reads as no topics, no channel. */
    public static ClassInfoReader forType(Class<?> type) {
        return ANNOTATION_READER;
    }
}
