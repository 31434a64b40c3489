/*
 * Takes the host of a URL and queries it through DnsQuery against the first server of a
 * comma-separated list, or a fixed default address. It returns the query's result, or "" when the
 * URL is empty, malformed or has no host.
 */
package j00;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class DnsResolver {
    public static String resolve(String url, String dns) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(dns)) {
            dns = "114.114.114.114";
        }
        if (dns.contains(",")) {
            dns = dns.split(",")[0];
        }
        String host = "";
        try {
            URL mURL = new URL(url);
            host = mURL.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        DnsQuery query = new DnsQuery(host, dns);
        query.execute();
        return query.getResult();
    }
}
