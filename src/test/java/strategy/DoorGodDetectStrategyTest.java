/*
 * Tests DoorGodDetectStrategy against an OcrBusiness whose card holds the detection thresholds.
 * frame() builds a single detection box plus a quality score. processDetectResult judges one frame
 * against a 100×100 preview, and isDetectOk, getLogCode, getTipMessage and getFailMessage then
 * report on what was judged. collectFrame gathers good frames and passes the best of three to
 * onBestFrame, which stores it in best. JalnoVelManager is initialised with an SDK param in setUp,
 * before the strategy is built.
 */
package strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodDetectBean;
import com.didichuxing.security.ocr.DetectCallback;
import com.didichuxing.security.ocr.OcrBusiness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.jalnovel.JalnoVelManager;

/** I3: the DoorGod strategy classifies each detected frame and picks the best of three good frames. */
@RunWith(RobolectricTestRunner.class)
public class DoorGodDetectStrategyTest {
    private final OcrBusiness business = new OcrBusiness(new OneSdkParam());
    private DetectResultBean best;
    private DoorGodDetectStrategy strategy;

    @Before
    public void setUp() {
        JalnoVelManager.init(RuntimeEnvironment.getApplication());
        JalnoVelManager.setSdkParam(new OneSdkParam());
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        // The card supplies every threshold and score the strategy reads. The tests depend on
        // these values staying fixed.
        card.algoType = 1;
        card.dectConf = 0.5f;
        card.blurThreshold = 0.8f;
        card.reflectiveScore = 0.8f;
        card.toFarScore = 0.1f;
        card.toCloseScore = 0.8f;
        card.cardImgDesc = "ID card";
        business.card = card;
        strategy = new DoorGodDetectStrategy(new DetectCallback() {
            @Override
            public OcrBusiness getBusiness() {
                return business;
            }

            @Override
            public void onBestFrame(DetectResultBean result, byte[] data) {
                best = result;
            }
        });
    }

    /**
     * Only x2 and y2 are set, so the box runs from the preview's origin. A 50×50 box covers a
     * quarter of a 100×100 preview, and a 20×20 box covers 4%.
     */
    private static DetectResultBean frame(float label, int x2, int y2, float quality) {
        DoorGodDetectBean box = new DoorGodDetectBean();
        box.label = label;
        box.prob = 0.9f;
        box.x2 = x2;
        box.y2 = y2;
        DoorGodResultBean bean = new DoorGodResultBean();
        bean.detection_result = new DoorGodDetectBean[]{box};
        bean.quality_result = new DoorGodResultBean.QualityResult();
        bean.quality_result.prob_qualityCar = quality;
        bean.screen_result = new DoorGodResultBean.ScreenResult();
        DetectResultBean result = new DetectResultBean();
        result.doorGodResultBean = bean;
        return result;
    }

    @Test
    public void goodCardInTheFrameIsDetected() {
        // A good frame makes processDetectResult return false. The nulls passed to the queries
        // below show they use only what was stored from that frame.
        assertFalse(strategy.processDetectResult(frame(1, 50, 50, 0.9f), 100, 100, false));
        assertTrue(strategy.isDetectOk(null, 100, 100));
        assertNull(strategy.getTipMessage(null, 100, 100));
    }

    @Test
    public void smallCardIsTooFarAndCountsAsFailure() {
        strategy.onRecognizeStart();
        // The 20×20 box produces log code 3 and the "Move closer" tip. After onRecognizeStart it
        // counts as one failure.
        strategy.processDetectResult(frame(1, 20, 20, 0.9f), 100, 100, false);
        assertFalse(strategy.isDetectOk(null, 100, 100));
        assertEquals(3, strategy.getLogCode(null, 100, 100));
        assertEquals("Move closer", strategy.getTipMessage(null, 100, 100));
        assertEquals(1, strategy.getFailCount());
    }

    @Test
    public void wrongLabelAndMissingQualityData() {
        // Label 2 instead of 1 produces log code 1.
        strategy.processDetectResult(frame(2, 50, 50, 0.9f), 100, 100, false);
        assertEquals(1, strategy.getLogCode(null, 100, 100));
        DetectResultBean noQuality = frame(1, 50, 50, 0.9f);
        noQuality.doorGodResultBean.quality_result = null;
        // A frame without quality data makes processDetectResult return true.
        assertTrue(strategy.processDetectResult(noQuality, 100, 100, false));
    }

    @Test
    public void middleOfThreeGoodFramesWinsWhenItIsBest() {
        DetectResultBean first = frame(1, 50, 50, 0.5f);
        DetectResultBean middle = frame(1, 50, 50, 0.9f);
        // collectFrame returns true while it still wants frames and false once the third arrives.
        // It then picks the 0.9 frame over 0.5 and 0.6.
        assertTrue(strategy.collectFrame(true, first, new byte[1]));
        assertTrue(strategy.collectFrame(true, middle, new byte[1]));
        assertFalse(strategy.collectFrame(true, frame(1, 50, 50, 0.6f), new byte[1]));
        assertSame(middle, best);
    }

    @Test
    public void failMessageFollowsTheMostFrequentProblem() {
        strategy.onRecognizeStart();
        // With no frames judged since onRecognizeStart, the blurred-image message is the default.
        assertEquals("The images were blurred", strategy.getFailMessage());
        strategy.processDetectResult(frame(2, 50, 50, 0.9f), 100, 100, false);
        assertEquals("The card could not be recognised", strategy.getFailMessage());
    }
}
