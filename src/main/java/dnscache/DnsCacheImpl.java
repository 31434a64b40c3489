/*
 * Keeps DnsRecord entries in a size-bounded LruCache with every method synchronized on the
 * instance; putAll either merges records in or replaces the whole cache.
 */
package dnscache;

import android.util.LruCache;

import didihttpdns.model.DnsRecord;

import java.util.Iterator;
import java.util.List;

public class DnsCacheImpl implements DnsCache {
    /**
     * Capacity is 500 entries, each counted as size 1, so inserting past that evicts the least
     * recently used record.
     */
    public LruCache<String, DnsRecord> cache = new LruCache<>(500);

    public DnsCacheImpl() {
    }

    @Override
    public synchronized DnsRecord get(String key) {
        return this.cache.get(key);
    }

    @Override
    public synchronized void remove(String key) {
        this.cache.remove(key);
    }

    @Override
    public synchronized void clear() {
        this.cache.evictAll();
    }

    @Override
    public synchronized void put(String key, DnsRecord dnsRecord) {
        // Null keys or records are dropped silently, since LruCache rejects nulls.
        if (key != null && dnsRecord != null) {
            this.cache.put(key, dnsRecord);
        }
    }

    @Override
    public synchronized void putAll(List<DnsRecord> records, boolean checkDiff) {
        // A null or empty list changes nothing, even when checkDiff is false.
        if (records != null && !records.isEmpty()) {
            // Without checkDiff the new records replace the whole cache
            if (!checkDiff) {
                this.clear();
            }

            Iterator<DnsRecord> iterator = records.iterator();

            while (iterator.hasNext()) {
                DnsRecord record = iterator.next();
                // Keyed by the record's own key; a later record with the same key overwrites an
                // earlier one.
                this.put(record.getKey(), record);
            }

        }
    }
}
