// Stand-in for the HttpDNS SDK (not served): one resolved host, keyed by its host name.
package didihttpdns.model;

public class DnsRecord {
    private final String host;

    public DnsRecord(String host) {
        this.host = host;
    }

    public String getKey() {
        return host;
    }
}
