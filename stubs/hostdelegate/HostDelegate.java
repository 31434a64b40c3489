// Stand-in for the gateway SDK's host delegate (not served): what the host app supplies to the new request gateway.
package hostdelegate;

import android.content.Context;

import app.network.IdProvider;
import app.network.UrlFilter;
import dns.DnsProvider;

public interface HostDelegate {

    UrlFilter getUrlFilter();

    Context getAppContext();

    DnsProvider getDnsProvider();

    IdProvider getIdProvider();
}
