/*
 * Uploads EID report events through one lazily created LogUploader. The constructor first
 * configures LogUploader with the gateway endpoint, built from the base URL plus the report topic,
 * and the embedded public key. It then creates the uploader. report passes each non-null event to
 * that uploader.
 */
package eid;

import androidx.annotation.NonNull;

import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.security.eid.report.EidLogParam;

import java.util.HashMap;

public final class EidReporter {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile EidReporter instance;

    public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDiZdxEXDa2Fg9xwu16TL8jlr1l\n" +
            "REeLokkHMrRw0e3rysHYO4rXMpfDHI+dEhzvipXaBfU+XrMPM3oOlYO61svYuInc\n" +
            "platu04on1JgciH4TQ0IHHayQEyptZnhisDg2prCBKCUT5+3nthgmQVzdq3pyxHP\n" +
            "d7de9QT4vAm/xrDHZQIDAQAB";
    public static final String baseUrl = "https://security.example/sec/risk-gateway/common/";
    public static final String reportTopic = "dd_eid_report_sdk_data_digital";

    public LogUploader uploader;

    public static EidReporter getInstance() {
        if (null == instance) {
            synchronized (EidReporter.class) {
                if (null == instance) {
                    instance = new EidReporter();
                }
            }
        }
        return instance;
    }

    public EidReporter() {
        // Configuration runs before the uploader is created, and both use the same base URL plus
        // topic endpoint.
        LogUploader.configure(baseUrl + reportTopic, publicKey);
        uploader = createUploader();
    }


    public final LogUploader createUploader() {
        // The uploader is given an empty settings map.
        HashMap<String, Object> settings = new HashMap<>();
        return new LogUploader(baseUrl + reportTopic, settings);
    }

    public void report(@NonNull EidLogParam eventInfo) {
        // @NonNull is not enforced at runtime, so a null event is still checked and ignored.
        if (null == eventInfo) {
            return;
        }

        if (null != uploader) {
            uploader.upload(eventInfo);
        }
    }

}
