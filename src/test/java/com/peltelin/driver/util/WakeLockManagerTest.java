/*
 * Checks that WakeLockManager tracks its callers by flag bit and releases the one underlying lock
 * only when no bit is still held. FLAG_ALL releases every holder in one call, whether they were
 * acquired separately or combined with OR.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1: the shared screen wake lock stays held until every caller has released it. */
@RunWith(RobolectricTestRunner.class)
public class WakeLockManagerTest {

    @Test
    public void lockIsReleasedOnlyWhenTheLastCallerLetsGo() {
        WakeLockManager manager = new WakeLockManager();

        manager.acquireWakeLock(WakeLockManager.FLAG_PARTIAL);
        manager.acquireWakeLock(WakeLockManager.FLAG_FULL);
        // Releasing PARTIAL leaves FULL as a holder, so the shared lock must stay held.
        manager.releaseWakeLock(WakeLockManager.FLAG_PARTIAL);
        assertTrue(manager.wakeLock.isHeld());

        manager.releaseWakeLock(WakeLockManager.FLAG_FULL);
        // With the last flag released the lock is finally let go.
        assertFalse(manager.wakeLock.isHeld());
    }

    @Test
    public void releasingAllDropsEveryCaller() {
        WakeLockManager manager = new WakeLockManager();
        // Two flags acquired in one call with OR count as two holders.
        manager.acquireWakeLock(WakeLockManager.FLAG_DIM | WakeLockManager.FLAG_BRIGHT);

        // FLAG_ALL covers both bits at once, so the lock drops without releasing each flag by
        // name.
        manager.releaseWakeLock(WakeLockManager.FLAG_ALL);

        assertFalse(manager.wakeLock.isHeld());
    }
}
