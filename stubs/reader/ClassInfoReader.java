// Stand-in for the message center's subscription library (not served): reads how a message type is pushed.
package reader;

import java.util.Set;

public interface ClassInfoReader {
    Set<String> getTopics(Class<?> type);

    String getChannel(Class<?> type);

    int getPriority(Class<?> type);
}
