/*
 * Checks how BankcardDetector turns one detection into a state, a state code and a hint.
 * checkDetectResult takes the detection, and the later getters read the state it left. The
 * detector's OcrConfig wraps a business object whose card is set before the detector is built.
 * That business object's tip is where showAdjustHint writes its hint. In a 100 by 100 frame, a
 * whole card at ratio 0.3 is ok with code 0. Ratio 0.1 gives code 3 and 0.6 gives code 2, and flag
 * 0 means no card.
 */
package k30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;
import com.didichuxing.security.ocr.OcrBusiness;
import com.didichuxing.security.ocr.OcrConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.jalnovel.JalnoVelManager;

/** I3: the bank-card step turns each detection into a state, its hint and its code. */
@RunWith(RobolectricTestRunner.class)
public class BankcardDetectorTest {
    /**
     * Shared with the config, so showAdjustHint's hint can be read back from business.tip.
     */
    private final OcrBusiness business = new OcrBusiness(new OneSdkParam());
    private BankcardDetector detector;

    @Before
    public void setUp() {
        JalnoVelManager.init(RuntimeEnvironment.getApplication());
        JalnoVelManager.setSdkParam(new OneSdkParam());
        business.card = new GuideResponseResult.Card();
        detector = new BankcardDetector(new OcrConfig(business));
    }

    /**
     * One 60 by 40 box with completeness 1; only the flag and ratio change between tests.
     */
    private static DetectResultBean card(int flag, float ratio) {
        BankcardDetectBean box = new BankcardDetectBean();
        box.x2 = 60;
        box.y2 = 40;
        BankcardResultBean bean = new BankcardResultBean();
        bean.result_flag = flag;
        bean.complete = 1f;
        bean.ratio = ratio;
        bean.detection_result = new BankcardDetectBean[]{box};
        DetectResultBean result = new DetectResultBean();
        result.bankcardResultBean = bean;
        return result;
    }

    @Test
    public void wholeCardOfRightSizeIsOk() {
        // An ok detection returns false; the getters then give an ok state, code 0 and no hint.
        assertFalse(detector.checkDetectResult(card(1, 0.3f), 100, 100, true));
        assertTrue(detector.isStateOk(null, 100, 100));
        assertEquals(0, detector.getStateCode(null, 100, 100));
        assertNull(detector.getHint(null, 100, 100));
    }

    @Test
    public void sizeBoundsGiveTooFarAndTooClose() {
        // Ratio 0.1 is below the accepted size: code 3 with the hint to move closer.
        detector.checkDetectResult(card(1, 0.1f), 100, 100, true);
        assertEquals(3, detector.getStateCode(null, 100, 100));
        assertEquals("Move closer", detector.getHint(null, 100, 100));
        // Ratio 0.6 is above it: code 2.
        detector.checkDetectResult(card(1, 0.6f), 100, 100, true);
        assertEquals(2, detector.getStateCode(null, 100, 100));
    }

    @Test
    public void noCardAndOtherFlags() {
        detector.checkDetectResult(card(0, 0f), 100, 100, true);
        assertEquals("Place the bank card inside the frame", detector.getHint(null, 100, 100));
        // Flag 2 returns true, unlike the ok card above.
        assertTrue(detector.checkDetectResult(card(2, 0.3f), 100, 100, true));
        detector.showAdjustHint();
        assertEquals("Place the bank card inside the frame", business.tip);
    }
}
