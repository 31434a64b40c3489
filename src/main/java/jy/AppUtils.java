/*
 * Static helpers: a short toast, byte-size formatting and URL host checks. isValidWebUrl passes a
 * WebView's current URL to isTrustedUrl, which gets a freshly built domain list from
 * getTrustedHosts and compares hosts by domain suffix. formatSize picks a unit by powers of 1024
 * and hands the scaled value to formatDecimal.
 */
package jy;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * Uses the application context from SwarmUtil.getApplication(); like any Toast, call it on a
     * thread with a Looper.
     */
    public static void showToast(String msg) {
        Toast.makeText(SwarmUtil.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static List<String> trustedHosts;

    /**
     * Case-insensitive: true when the host equals a listed domain or ends with a dot plus one, so
     * m.rides.example matches rides.example but xrides.example does not. A null or unparsable URL
     * throws inside the try and gives false.
     */
    public static boolean isTrustedUrl(String uriPath) {
        List<String> trustedHosts = getTrustedHosts();
        try {
            for (String trustedHost : trustedHosts) {
                URI uri = new URI(uriPath);
                if (uri.getScheme() == null) {
                    uriPath = "http://" + uriPath;
                    uri = new URI(uriPath);
                }
                String host = uri.getHost();
                if (TextUtils.isEmpty(host)) {
                    return false;
                }
                //域名和大小写无关
                trustedHost = trustedHost.toLowerCase();
                host = host.toLowerCase();
                if (host.endsWith("." + trustedHost) || host.equals(trustedHost)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Bytes under 1024 come back as-is with B, otherwise two decimals in the largest unit that
     * stays at or above 1: 500 gives 500B, 1536 gives 1.50KB. Any negative size gives a B result.
     */
    public static String formatSize(long size) {
        double kb = size * 1.0 / 1024;
        if (kb < 1) {
            return size + "B";
        }

        double M = size * 1.0 / (1024 * 1024);
        if (M < 1) {
            return AppUtils.formatDecimal(kb) + "KB";
        }

        double G = size * 1.0 / (1024 * 1024 * 1024);
        if (G < 1) {
            return AppUtils.formatDecimal(M) + "MB";
        }

        return AppUtils.formatDecimal(G) + "GB";
    }

    /**
     * Going through the double's string form rounds the printed decimal, so 1.005 becomes 1.01 and
     * 2.5 prints as 2.50.
     */
    public static String formatDecimal(double num) {
        return (new BigDecimal(num + "")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Checks the URL of the current page, after any redirects.
     */
    public static boolean isValidWebUrl(WebView webView) {
        // A null WebView, or a null URL from getUrl, gives false; the DebugLog calls have empty
        // bodies.
        if (webView != null) {
            String validateUrl = webView.getUrl();
            DebugLog.error("validateUrl:" + validateUrl);
            if (AppUtils.isTrustedUrl(validateUrl)) {
                DebugLog.error("validateUrl:true");
                return true;
            }
        }
        DebugLog.error("validateUrl:false");
        return false;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    // Rebuilds the host whitelist on every call
    public static List<String> getTrustedHosts() {
        // The static field is replaced by a new list each time, so changes a caller makes to a
        // returned list do not carry into the next call.
        trustedHosts = new ArrayList<>();
        trustedHosts.add("carforum.example");
        trustedHosts.add("cmbchina.com");
        trustedHosts.add("common.bikeshare.example");
        trustedHosts.add("short.example");
        trustedHosts.add("meals-app.example");
        trustedHosts.add("rides.example");
        trustedHosts.add("carpool.example");
        trustedHosts.add("transit-corp.example");
        trustedHosts.add("transit-global.example");
        trustedHosts.add("developer-portal.example");
        trustedHosts.add("wallet-service.example");
        trustedHosts.add("autos.example");
        trustedHosts.add("commerce.example");
        trustedHosts.add("assets-cdn.example");
        trustedHosts.add("cabs.example");
        trustedHosts.add("cdn.hailing.example");
        trustedHosts.add("tollpass.example");
        trustedHosts.add("graph.qq.com");
        trustedHosts.add("support.corp-tech.example");
        trustedHosts.add("quickcab.example");
        trustedHosts.add("partner.bikeshare.example");
        trustedHosts.add("partner.bikeshare.example");
        trustedHosts.add("qa-common.bikeshare.example");
        trustedHosts.add("render-pre.alipay.com");
        trustedHosts.add("render.alipay.com");
        trustedHosts.add("research.example");
        trustedHosts.add("s.rides.example");
        trustedHosts.add("trial.corp-tech.example");
        trustedHosts.add("hailing.example");
        trustedHosts.add("payrelay.example");
        trustedHosts.add("carservice.example");
        trustedHosts.add("corp-tech.example");
        trustedHosts.add("minihost.example");
        trustedHosts.add("shuttle.example");
        trustedHosts.add("insurer.example");
        trustedHosts.add("zmxy.com.cn");

        return trustedHosts;
    }
}
