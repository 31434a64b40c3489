/*
 * Checks that LannoTiaWindowManager allows the big view only while no inner window is showing.
 */
package navigation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LannoTiaWindowManagerTest {

    @Test
    public void innerWindowBlocksBigViewUntilItsOwnDismiss() {
        LannoTiaWindowManager manager = new LannoTiaWindowManager();
        assertTrue(manager.allowShowBigview());

        manager.setInnerWindowShow(LannoTiaWindowManager.INNER_ROADYAW);
        // Dismissing a different inner window leaves the shown one in place, so the big view stays
        // blocked until INNER_ROADYAW itself is dismissed.
        manager.setInnerWindowDismiss(LannoTiaWindowManager.INNER_DYNAMIC_ROAD);
        assertFalse(manager.allowShowBigview());

        manager.setInnerWindowDismiss(LannoTiaWindowManager.INNER_ROADYAW);
        assertTrue(manager.allowShowBigview());
    }
}
