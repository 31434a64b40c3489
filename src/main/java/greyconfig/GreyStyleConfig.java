/*
 * A singleton GreyStyleManager.Config. isEnabled asks ConfigCenter for the named switch on every
 * call and caches nothing, so a remote change takes effect at the next check.
 */
package greyconfig;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;

/**
 * The remote switch of the grey style, {@link #CONFIG_NAME}, read on each ask.
 */
public class GreyStyleConfig implements GreyStyleManager.Config {

    public static final String CONFIG_NAME = "hh_driver_grey_style";

    private static final GreyStyleConfig INSTANCE = new GreyStyleConfig();

    public static GreyStyleConfig getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        return ConfigCenter.getInstance().get(CONFIG_NAME).isEnabled();
    }
}
