/*
 * Sets up a process-wide okhttp Dns that resolves hosts through the HttpDns library and falls back
 * to the system resolver. init2 checks the DnsInput, builds a DnsParam from that input plus two
 * remote toggles, and starts the manager with a LollyConfig. In that config, the HTTP hook posts
 * batches of hosts to the configured endpoint, and the trace hook forwards events to the event
 * tracker. init2 writes the shared static fields once. startIfEnabled must run after it to begin
 * pre-requests, and each resolve goes through lookupHost.
 */
package app.dns;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.lolly.HttpDns;
import com.didiglobal.lolly.HttpDnsManager;
import com.didiglobal.lolly.config.DnsParam;
import com.didiglobal.lolly.config.Http;
import com.didiglobal.lolly.config.LollyConfig;
import com.didiglobal.lolly.config.Trace;
import com.didiglobal.lolly.db.DBCacheType;

import app.support.Ipv6Support;
import app.support.AppLogger;

import m50.HttpClientHolder;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import r50.Preconditions;

public class DnsConfig {
    public static final String TAG = "DnsConfig";

    /**
     * Null until init2 runs. Once set, it also marks initialization as done, so a second init2
     * call throws, even when the first call took the disallowed path.
     */
    public static Dns dns;
    /**
     * Defaults to true, and only the disallowed path of init2 clears it, so isEnabled reports true
     * before init2 has run.
     */
    public static boolean enabled = true;

    /**
     * Stays null when the input disallows HttpDns, which is why getDnsParam is nullable.
     */
    public static DnsParam dnsParam;

    /**
     * The order matters: reject repeated init, null-check, then validate. The disallowed path
     * stores Dns.SYSTEM and returns without touching HttpDnsManager, yet still counts as
     * initialized.
     */
    public synchronized static Dns init2(Context context,
                                         DnsInput dnsInput) {
        if (dns != null) {
            throw new RuntimeException("Dns 不能重复初始化！");
        }
        Preconditions.checkNotNull(context, "context 不能为空！");
        Preconditions.checkNotNull(dnsInput, "dnsInput 不能为空！");
        validateInput(dnsInput);

        if (!dnsInput.isAllow()) {
            enabled = false;
            dns = Dns.SYSTEM;
            return dns;
        }

        dnsParam = buildDnsParam(dnsInput, "carrot_ipv6", "carrot_httpdns");
        LollyConfig lollyConfig = new LollyConfig.Builder()
                .dnsParam(dnsParam)
                .httpApi(createHttpApi(dnsInput))
                .traceApi(createTraceApi())
                .build();
        HttpDnsManager.getInstance().init(context, lollyConfig);

        // Each hostname is resolved separately through lookupHost, so library failures fall back
        // per host.
        dns = hostname -> lookupHost(hostname);
        return dns;
    }

    public static Trace.TraceApi createTraceApi() {
        return (name, label, attributes) -> trackEvent(name, label, attributes);
    }

    /**
     * Any exception from the tracker is swallowed, so a tracing failure never breaks the DNS
     * callbacks that call this.
     */
    public static void trackEvent(String name, String label, Map attributes) {
        try {
            Omega.trackEvent(name, label, attributes);
        } catch (Exception ignored) {
        }
    }

    public static Http.HttpApi createHttpApi(final DnsInput dnsInput) {
        return (blackList, httpDnsCallback) -> queryBatch(dnsInput, blackList, httpDnsCallback);
    }

    /**
     * Runs when the library asks for a batch and reports through httpDnsCallback exactly once on
     * every path. An empty string stands for no result.
     */
    public static void queryBatch(final DnsInput dnsInput, List<String> blackList,
                                  final HttpDnsManager.HttpDnsCallback httpDnsCallback) {
        // A null or empty list is answered "" synchronously, and no request is made.
        if (blackList == null || blackList.size() == 0) {
            httpDnsCallback.onResponse("");
            return;
        }

        String url = dnsInput.getUrl();
        String uid = dnsInput.getUid();
        StringBuilder httpDnsURL = new StringBuilder();
        httpDnsURL.append(url + "v=1.0.0");

        if (!TextUtils.isEmpty(uid)) {
            httpDnsURL.append("&uid=").append(uid);
        }
        if (supportsIpv6()) {
            httpDnsURL.append("&ipv6=1");
        }

        AppLogger.info(TAG, "[batchQueryHosts]  supportIpv6:" + supportsIpv6());

        // Hosts are space-separated in the form field, so ["a.com","b.com"] becomes "a.com b.com".
        StringBuilder builder = new StringBuilder();
        for (int i = 0, length = blackList.size(); i < length; i++) {
            if (i == 0) {
                builder.append(blackList.get(i));
            } else {
                builder.append(" ").append(blackList.get(i));
            }
        }

        FormBody body = new FormBody.Builder()
                .add("hosts", builder.toString())
                .build();

        Request request = new Request.Builder()
                .url(httpDnsURL.toString())
                .post(body).cacheControl(
                        CacheControl.FORCE_NETWORK)
                .build();

        Call newCall = HttpClientHolder.INSTANCE.getClient().newCall(request);
        AppLogger.info(TAG, "dns request start:::");

        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppLogger.error(TAG, "dns onFailure error:::", e);
                // The callback is answered before tracking, so a slow tracker cannot delay the
                // library.
                httpDnsCallback.onResponse("");

                Map<String, String> param = new HashMap<>();
                param.put("attr_http_dns_resp_exception_detail", e.getClass().getSimpleName() + " " + e.getMessage());
                getTraceApi().trackEvent("id_http_dns_resp_exception", "label_http_dns_resp_failure", param);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {

                String result = "";

                // Only status 200 is read. Any other code yields "" and a trace event carrying the
                // response's description.
                if (response.code() == 200) {
                    try {
                        ResponseBody responseBody = response.body();
                        // A null body or a read failure is logged and leaves result as "".
                        result = Objects.requireNonNull(responseBody).string();
                    } catch (Exception e) {
                        AppLogger.error(TAG, "dns onResponse error:::", e);
                    }
                } else {
                    Map<String, String> param = new HashMap<>();
                    param.put("attr_http_dns_resp_exception_detail", response.toString());
                    getTraceApi().trackEvent("id_http_dns_resp_exception", "label_http_dns_resp_code_abnormal", param);
                }

                AppLogger.info(TAG, "dns response:::" + result);

                httpDnsCallback.onResponse(result);
            }

        });

    }

    /**
     * Returns a new lambda on each call; every one forwards to trackEvent.
     */
    public static Trace.TraceApi getTraceApi() {
        return createTraceApi();
    }

    @Nullable
    public static DnsParam getDnsParam() {
        return dnsParam;
    }

    /**
     * Skipped entirely when HttpDns is disallowed. Otherwise both url and uid must be non-empty,
     * or init2 fails before changing any state.
     */
    public static void validateInput(DnsInput dnsInput) {
        if (!dnsInput.isAllow()) {
            return;
        }

        if (TextUtils.isEmpty(dnsInput.getUrl()) || TextUtils.isEmpty(dnsInput.getUid())) {
            throw new IllegalArgumentException("'url' or 'uid' or 'apolloName'，isEmpty");
        }
    }

    /**
     * 开始预请求
     */
    public static void startIfEnabled() {
        // Returns silently when disabled. Because enabled defaults to true, calling this before
        // init2 fails the null check instead.
        if (!isEnabled()) {
            return;
        }

        Preconditions.checkNotNull(dns, "dns 还未初始化！");

        HttpDnsManager.getInstance().start();
    }

    @Nullable
    public static Dns getDns() {
        return dns;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Keeps the text before the first slash: "host.com/dns" gives "host.com", a string with no
     * slash is returned whole, and null or empty gives "".
     */
    public static String extractHost(String url) {
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf('/');
            if (index >= 0) {
                return url.substring(0, index);
            }
            return url;
        }
        return "";
    }

    public static boolean supportsIpv6() {
        return Ipv6Support.isIpv6Supported();
    }

    /**
     * Error is caught as well as Exception, so any library failure falls back to the system
     * resolver, whose UnknownHostException propagates to the caller.
     */
    public static List lookupHost(String hostname) throws UnknownHostException {
        try {
            return HttpDns.getInstance().lookup(hostname);
        } catch (Error | Exception e) {
            e.printStackTrace();
            AppLogger.error(TAG, "dns error " + e.getMessage(), new Exception("httpDns error|exception ", e));
            return Dns.SYSTEM.lookup(hostname);
        }
    }

    /**
     * Builds the library parameters from the input and then from two toggles. When a toggle name
     * is empty or sevengrvhr returns false, that toggle's builder fields are left unset.
     */
    public static DnsParam buildDnsParam(DnsInput dnsInput, String ipv6ApolloName, String dnsApolloName) {
        DnsParam.Builder builder = new DnsParam.Builder();
        builder.allow(dnsInput.isAllow());
        builder.blackHosts(dnsInput.getBlackHosts());
        builder.preHosts(dnsInput.getPreHosts());

        AppLogger.info(TAG, String.format("HttpDns ipv6Apollo name is [%s]", ipv6ApolloName));

        if (!TextUtils.isEmpty(ipv6ApolloName)) {
            IToggle apolloToggle = Apollo.sevenftmxepisp(ipv6ApolloName);

            if (apolloToggle.sevengrvhr()) {
                IExperiment experiment = apolloToggle.sevenzuthmfa();
                String ipv6StrArray = experiment.sevenvjwycqvp("ipv6", "");

                AppLogger.info("push-debug", "ipv6: " + ipv6StrArray);

                final Map<String, Float> ipv6UrlMap = new HashMap<>();
                final List<String> ipv6hosts = new ArrayList<>();

                // Each array item is "url,weight". For example, ["h1.com/x,0.5","h2.com"] gives
                // {h1.com/x=0.5, h2.com=1.0}.
                if (!TextUtils.isEmpty(ipv6StrArray)) {
                    try {
                        JSONArray jsonArray = new JSONArray(ipv6StrArray);
                        // 每项为 "url,权重"，缺省权重为 1.0
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String oneItem = jsonArray.optString(i, "");
                            String[] split = oneItem.split(",");
                            // An item with an empty first field ends the loop, and entries parsed
                            // before it are kept.
                            if (split.length < 1 || TextUtils.isEmpty(split[0])) {
                                break;
                            }
                            oneItem = split[0];

                            if (split.length == 1) {
                                ipv6UrlMap.put(oneItem, 1.0f);
                            } else {
                                float weight = 1.0f;
                                try{
                                    // An unparseable weight keeps the default of 1.0.
                                    weight = Float.parseFloat(split[1]);
                                } catch (Exception e){}
                                ipv6UrlMap.put(oneItem, weight);
                            }
                            ipv6hosts.add(extractHost(oneItem));


                        }

                    } catch (JSONException e) {
                        // Malformed JSON fails in the JSONArray constructor, so the map stays
                        // empty and is still passed to the builder.
                        AppLogger.info(TAG, "parseConfig: " + Log.getStackTraceString(e));
                    }

                }

                AppLogger.info("push-debug", "ipv6UrlMap: " + ipv6UrlMap.toString());
                AppLogger.info("push-debug", "ipv6Hosts: " + ipv6hosts.toString());

                builder.ipv6UrlMap(ipv6UrlMap);

            }
        }

        AppLogger.info(TAG, String.format("HttpDns dnsApollo name is [%s]", dnsApolloName));

        if (!TextUtils.isEmpty(dnsApolloName)) {
            IToggle apolloToggle = Apollo.sevenftmxepisp(dnsApolloName);

            if (apolloToggle.sevengrvhr()) {
                IExperiment experiment = apolloToggle.sevenzuthmfa();

                // Defaults to 24*60*60 = 86400 when the experiment has no min_ttl.
                int minTTL = experiment.sevenrhxnjjmm("min_ttl", 24 * 60 * 60);

                int dbCache = experiment.sevenrhxnjjmm("use_cache", DBCacheType.NO_CACHE.getValue());
                AppLogger.info(TAG, dbCache == 0 ? "use_cache not allow" : "use_cache type = " + dbCache);
                // The integer from the experiment is mapped straight to a cache type. Its default
                // is NO_CACHE's own value.
                DBCacheType dbCacheType = DBCacheType.valueOf(dbCache);

                int temp = experiment.sevenrhxnjjmm("extend_ttl", 0);
                // Only exactly 1 enables this, so 0 or 2 both give false. The same rule applies to
                // downgrade.
                boolean extendTTL = temp == 1;
                AppLogger.info(TAG, String.format("extend ttl => [%s]", extendTTL));

                int bufferTime = experiment.sevenrhxnjjmm("buffer_time", 0);
                int bufferCount = experiment.sevenrhxnjjmm("buffer_count", 0);

                temp = experiment.sevenrhxnjjmm("downgrade", 0);
                boolean downgrade = temp == 1;

                AppLogger.info(TAG, String.format("downgrade => [%s]", downgrade));

                builder.minTTL(minTTL).dbCacheType(dbCacheType)
                        .extendTTL(extendTTL)
                        .downgrade(downgrade)
                        .bufferTime(bufferTime)
                        .bufferCount(bufferCount);
            }
        }
        // Builds the parameters even when both toggles were skipped, leaving only allow,
        // blackHosts and preHosts set from the input.
        return builder.build();
    }


}
