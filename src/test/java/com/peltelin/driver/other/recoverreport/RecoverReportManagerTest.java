/*
 * Tests RecoverReportManager.updateCacheByIntoCharge, which reads OrderCache and an Apollo toggle
 * and writes into the ServingRecoverStorage singleton. Toggles come from a JSON file whose path is
 * given by the Apollo.SETTINGS_FILE_PROPERTY system property. setUp caches two orders that share
 * travel id t1, with o1 current. With hh_driver_recover_report allowed, both ids, the travel id
 * and a positive timestamp are stored. With an empty toggle file nothing is stored.
 */
package com.peltelin.driver.other.recoverreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

/** O5: entering the trip stores the serving orders for the kill-recovery report. */
@RunWith(RobolectricTestRunner.class)
public class RecoverReportManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        OrderCache.getInstance().addOrder(order("o1"));
        OrderCache.getInstance().addOrder(order("o2"));
        // The current order is taken back out of the cache, so it is the same object the cache
        // holds.
        OrderCache.getInstance().setCurrentOrder(OrderCache.getInstance().getOrder("o1"));
    }

    @After
    public void tearDown() {
        // Cleared so that later tests do not read a toggle file from a folder that has already
        // been deleted.
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
    }

    @Test
    public void intoChargeStoresServingOrdersOfTheTrip() throws Exception {
        toggles("{\"hh_driver_recover_report\": {\"allow\": true}}");

        RecoverReportManager.updateCacheByIntoCharge();

        // The ids are compared as sets after splitting on commas, because the test asserts no
        // order between o1 and o2.
        assertEquals(new HashSet<>(Arrays.asList("o1", "o2")),
                new HashSet<>(Arrays.asList(ServingRecoverStorage.INSTANCE.getOids().split(","))));
        assertEquals("t1", ServingRecoverStorage.INSTANCE.getTravelId());
        assertTrue(ServingRecoverStorage.INSTANCE.getLastKillTimestamp() > 0);
    }

    @Test
    public void toggleOffStoresNothing() throws Exception {
        toggles("{}");

        RecoverReportManager.updateCacheByIntoCharge();

        // The test expects an empty string from getOids when nothing was stored.
        assertEquals("", ServingRecoverStorage.INSTANCE.getOids());
    }

    /**
     * Writes the toggles for one test. The file name is fixed, and TemporaryFolder.newFile throws
     * if that file already exists, so this can run only once per test.
     */
    private void toggles(String json) throws Exception {
        File settings = folder.newFile("toggles.json");
        Files.writeString(settings.toPath(), json);
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, settings.getPath());
    }

    /**
     * Every order gets status 4 and the same travel id t1, which is the single travel id the
     * report is expected to store.
     */
    private static NOrderInfo order(String oid) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = 4;
        order.mTravelId = "t1";
        return order;
    }
}
