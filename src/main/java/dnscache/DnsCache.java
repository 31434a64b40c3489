/*
 * Contract for a keyed store of DNS records: lookup, single and bulk insertion, removal and
 * clearing.
 */
package dnscache;

import didihttpdns.model.DnsRecord;

import java.util.List;

public interface DnsCache {
    DnsRecord get(String key);

    void remove(String key);

    void clear();

    void put(String key, DnsRecord dnsRecord);

    void putAll(List<DnsRecord> records, boolean checkDiff);
}
