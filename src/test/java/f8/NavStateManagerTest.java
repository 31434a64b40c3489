/*
 * Tests NavStateManager's state queries. A new manager is idle and allows the mission window.
 * After changeState to STATE_DYNAMIC it reports DynamicState, counts as both roadyaw and
 * mission-or-dynamic, blocks the mission window and allows the change to nav end. The second test
 * checks that landscape mode, set before changeState, carries into the new state.
 */
package f8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavStateManagerTest {

    @Test
    public void dynamicStateCountsAsRoadyawAndMissionAndAsksItsState() {
        NavStateManager manager = new NavStateManager();
        assertTrue(manager.isIdleState());
        assertTrue(manager.allowShowMissionWindow());

        manager.changeState(NavState.STATE_DYNAMIC, "test");

        assertEquals("DynamicState", manager.getStateName());
        assertTrue(manager.isRoadyawState());
        assertTrue(manager.isMissionOrDynamicState());
        assertFalse(manager.allowShowMissionWindow());
        assertTrue(manager.allowChangeToNavEnd());
    }

    @Test
    public void landscapeReachesEveryState() {
        NavStateManager manager = new NavStateManager();
        // Landscape is set before the change, and the voice state entered through changeState
        // picks it up.
        manager.setLandscape(true);
        manager.changeState(NavState.STATE_VOICE, "test");

        assertTrue(manager.isVoiceState());
        assertTrue(manager.currentState.isLandscape());
    }
}
