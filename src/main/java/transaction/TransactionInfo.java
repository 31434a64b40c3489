/*
 * Groups four collections that are cleared and checked for emptiness together: keyed values, an
 * ordered list, tags and unique ids.
 */
package transaction;

import logging.LogHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TransactionInfo {
    /**
     * Only values is a concurrent map; the list and the sets are not synchronized.
     */
    public ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
    public List<String> order = new ArrayList<>();
    public Set<String> tags = new HashSet<>();
    public Set<String> uniqueIds = new HashSet<>();

    /**
     * The fields are public and non-final, so each is null-checked. Clearing goes in field order,
     * and if one clear throws, the rest are skipped and only a log line records it.
     */
    public void clear() {
        try {
            if (null != values)
                values.clear();

            if (null != order)
                order.clear();

            if (null != tags)
                tags.clear();

            if (null != uniqueIds)
                uniqueIds.clear();
        } catch (Throwable e) {
            LogHelper.log("TransactionInfo clear fail");
        }
    }

    public boolean isEmpty() {
        // This is true only when all of the collections are empty.
        return values.isEmpty() && order.isEmpty() && tags.isEmpty() && uniqueIds.isEmpty();
    }
}
