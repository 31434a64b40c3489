/*
 * Calls RalbetixManager.init on the Robolectric application and expects onFailed with
 * ERROR_NO_NFC, with initialized left false and sdk left null.
 */
package ralbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import idlistener.InitListener;
import idreader.IdReaderFactory;

/**
 * I3 (eID): the reader cannot be set up on a device without NFC; the caller hears why.
 */
@RunWith(RobolectricTestRunner.class)
public class RalbetixManagerTest {
    /**
     * Stays 0 unless onFailed runs, so the assertion passes only if init reports the failure
     * before it returns.
     */
    private int failure;

    @Test
    public void noNfcMeansNoReader() {
        RalbetixManager.init(RuntimeEnvironment.getApplication(), new InitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int errorCode) {
                failure = errorCode;
            }
        });

        assertEquals(IdReaderFactory.ERROR_NO_NFC, failure);
        assertFalse(RalbetixManager.initialized);
        assertNull(RalbetixManager.sdk);
    }
}
