// Stand-in for the gateway SDK's DNS settings source (not served): what the host app tells it about HttpDNS.
package dns;

import java.util.List;

public interface DnsProvider {

    boolean isDnsEnabled();

    String getUid();

    String getUrl();

    List<String> getIpList();

    List<String> getHostList();
}
