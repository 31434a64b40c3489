/*
 * Checks ParameterHelper.getParams. After init, it merges UpgradeConfig's getters, extra params
 * and channel with device values into one map. The flag passed to getParams becomes the
 * immediately value: 1 for true, 0 for false.
 */
package v40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didichuxing.upgrade.sdk.UpgradeConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** X7: the upgrade request parameters are built from the app's upgrade config and the device. */
@RunWith(RobolectricTestRunner.class)
public class ParameterHelperTest {

    @After
    public void tearDown() {
        // These fields and sInited are static, so anything left set would carry over into the next
        // test.
        UpgradeConfig.cityIdGetter = null;
        UpgradeConfig.businessNameGetter = null;
        UpgradeConfig.extraParams = null;
        UpgradeConfig.channel = null;
        ParameterHelper.sInited = false;
    }

    @Test
    public void configAndDeviceParamsGoIntoTheRequest() {
        UpgradeConfig.cityIdGetter = () -> "12";
        ParameterHelper helper = new ParameterHelper();
        helper.init(RuntimeEnvironment.getApplication());

        Map<String, String> params = helper.getParams(true);
        assertEquals("12", params.get(ParamKeys.cityId));
        assertEquals("android", params.get(ParamKeys.osType));
        assertEquals("1", params.get(ParamKeys.immediately));
    }

    @Test
    public void bizNameReplacesASameNamedExtraAndEmptyChannelIsNotSent() {
        Map<String, String> extras = new HashMap<>();
        extras.put(ParamKeys.bizName, "extra");
        extras.put("k", "v");
        UpgradeConfig.extraParams = extras;
        UpgradeConfig.businessNameGetter = () -> "driver";
        UpgradeConfig.channel = "";
        ParameterHelper helper = new ParameterHelper();
        helper.init(RuntimeEnvironment.getApplication());

        Map<String, String> params = helper.getParams(false);
        // The business name getter wins over an extra with the same key, while other extras pass
        // through unchanged.
        assertEquals("driver", params.get(ParamKeys.bizName));
        assertEquals("v", params.get("k"));
        // An empty channel leaves the key out of the map entirely.
        assertFalse(params.containsKey(ParamKeys.channel));
        assertEquals("0", params.get(ParamKeys.immediately));
    }
}
