/*
 * Builds a HeatInfoConfig from the Apollo toggle "dmk_order_prepare_heat_map". Params are read
 * only when the toggle allows and has an experiment, and each out-of-range value is reset to its
 * default. Otherwise the newly constructed config is returned unchanged. Exceptions inside the try
 * are logged and swallowed, so callers still get a config.
 */
package app.navi2;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import navi.util.Logger2;
import tn.HeatInfoConfig;

public class XHeatConfigLoader {

    public static final String LOG_TAG = "XHeatInfoApollo";

    public static HeatInfoConfig load() {
        HeatInfoConfig xHeatInfoApolloBean = new HeatInfoConfig();
        try {
            IToggle xHeatInfoToggle = Apollo.getToggle("dmk_order_prepare_heat_map");
            if (xHeatInfoToggle != null && xHeatInfoToggle.allow()) {
                IExperiment xHeatInfoExpl = xHeatInfoToggle.getExperiment();

                if (xHeatInfoExpl != null) {
                    // The default is 180, and any value of zero or below also becomes 180.
                    xHeatInfoApolloBean.frequency = xHeatInfoExpl.getParam("frequency", 180L);
                    if (xHeatInfoApolloBean.frequency <= 0) {
                        xHeatInfoApolloBean.frequency = 180L;
                    }
                    xHeatInfoApolloBean.maxRadius = xHeatInfoExpl.getParam("max_radius", 50000);
                    // A radius below 10000, for example 5000, is reset to 50000; there is no upper
                    // bound.
                    if (xHeatInfoApolloBean.maxRadius < 10000) {
                        xHeatInfoApolloBean.maxRadius = 50000;
                    }
                    xHeatInfoApolloBean.alpha = xHeatInfoExpl.getParam("android_alpha", 0.75);
                    // Alpha must lie strictly between 0 and 1, so 0, 1 and 1.5 all become 0.75.
                    if (xHeatInfoApolloBean.alpha <= 0 || xHeatInfoApolloBean.alpha >= 1) {
                        xHeatInfoApolloBean.alpha = 0.75;
                    }
                    xHeatInfoApolloBean.zoom = xHeatInfoExpl.getParam("default_zoom", 7);
                    // Zoom must be above 0 and below 25, so 0 or 25 becomes 7.
                    if (xHeatInfoApolloBean.zoom <= 0 || xHeatInfoApolloBean.zoom >= 25) {
                        xHeatInfoApolloBean.zoom = 7;
                    }
                    Logger2.info(LOG_TAG, "xHeatInfoApolloBean =" + xHeatInfoApolloBean);
                }
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "can not get apollo xheat info for " + e);
        }
        // An exception partway through leaves the fields assigned before it and constructor values
        // for the rest.
        return xHeatInfoApolloBean;


    }
}
