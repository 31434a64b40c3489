/*
 * Checks PassengerLocControl.checkLocSwitch, which takes a supplier of passenger RouteEnvInfo
 * lists and a tag. It is true when any passenger has the location switch on, and false for a null
 * supplier or a null list. It is true regardless while SwitchConfig.forceEnabled is set.
 */
package app.map.animation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import config.SwitchConfig;

@RunWith(RobolectricTestRunner.class)
public class PassengerLocControlTest {

    /**
     * Builds a passenger whose only field set is the location switch.
     */
    private static RouteEnvInfo passenger(boolean locSwitch) {
        RouteEnvInfo info = new RouteEnvInfo();
        info.setLocSwitch(locSwitch);
        return info;
    }

    @After
    public void resetSwitch() {
        // forceEnabled is static, so it is reset after every test to keep it from forcing the next
        // one.
        SwitchConfig.forceEnabled = false;
    }

    @Test
    public void onePassengerWithLocationOnIsEnough() {
        assertTrue(PassengerLocControl.checkLocSwitch(
                () -> Arrays.asList(passenger(false), passenger(true)), "test"));
        assertFalse(PassengerLocControl.checkLocSwitch(
                () -> Collections.singletonList(passenger(false)), "test"));
    }

    @Test
    public void forcedSwitchWinsAndMissingHostOrListGivesFalse() {
        assertFalse(PassengerLocControl.checkLocSwitch(null, "test"));
        assertFalse(PassengerLocControl.checkLocSwitch(() -> null, "test"));
        SwitchConfig.forceEnabled = true;
        assertTrue(PassengerLocControl.checkLocSwitch(null, "test"));
    }
}
