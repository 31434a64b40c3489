/*
 * Starts collect runs through SdkPreloader.preload and checks the result that JalnoVelManager
 * passes to its collect callback. Each test idles the main looper so work posted there finishes
 * before the asserts. A face run is given the DIFACE card and, in this environment, ends with
 * EXCEPTION. An EID run with no NFC reader ends with NO_READER.
 */
package jalnovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.jalnovel.JalnoVelManager;
import collect.ErrorCode2;

/**
 * I3: a collect run started through SdkPreloader ends at the business through JalnoVelManager.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkPreloaderTest {
    private final List<CollectResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        JalnoVelManager.init(RuntimeEnvironment.getApplication());
        // Each result the manager passes on is appended, so results.get(0) is the first ending of
        // the run.
        JalnoVelManager.setCollectCallback(results::add);
    }

    @Test
    public void faceRunTakesTheFaceCardAndEndsThroughTheManager() {
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_FACE;

        SdkPreloader.preload(RuntimeEnvironment.getApplication(), param);
        // Runs every task queued on the main looper, including the run's ending.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("DIFACE"), param.cardArray);
        assertEquals(ErrorCode2.EXCEPTION.code, results.get(0).code);
    }

    @Test
    public void eidRunWithoutNfcEndsWithNoReader() {
        OneSdkParam param = new OneSdkParam();
        param.bizType = BIZ_TYPE.TYPE_EID;
        // Only the EID test hands the param to the manager as well.
        JalnoVelManager.setSdkParam(param);

        SdkPreloader.preload(RuntimeEnvironment.getApplication(), param);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ErrorCode2.NO_READER.code, results.get(0).code);
    }
}
