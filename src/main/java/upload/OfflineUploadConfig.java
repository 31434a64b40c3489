/*
 * Stateless singleton; each isEnabled call goes to ConfigCenter by CONFIG_NAME, so nothing is
 * cached here and a remote change shows on the next call.
 */
package upload;

import com.didi.sdk.business.api.ConfigCenter;

/**
 * The remote switch of the offline upload at process exit, {@link #CONFIG_NAME}, read on each ask.
 */
public final class OfflineUploadConfig {

    public static final String CONFIG_NAME = "hh_offline_upload";

    private static final OfflineUploadConfig INSTANCE = new OfflineUploadConfig();

    public static OfflineUploadConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ConfigCenter.getInstance().get(CONFIG_NAME).isEnabled();
    }
}
