/*
 * Robolectric tests that drive BankcardScanner frame by frame, with a Recognizer engine that
 * returns whatever CardInfo is in answer, and that catch what reaches the callback in result. Most
 * tests set an answer, start the scanner or deliberately do not, feed two frames and check whether
 * the vote gave a result. The timeout test feeds no frames and advances the main looper instead.
 * tearDown clears the engine so that later tests do not get this one.
 */
package app.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.aoe.bankocr.model.CardInfo;
import com.didi.aoe.bankocr.model.RecongnitionInfo;
import com.didi.aoe.bankocr.model.pojo.DetectInfo;
import com.didi.aoe.model.VisionImage;
import com.didi.aoe.ocr.BankcardInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import recognizer.Recognizer;

/**
 * I3 (bank-card OCR): camera frames go through the scanner's detect filters, recognition filters
 * and vote; the OCR engine stand-in answers each frame with the card that the test hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class BankcardScannerTest {
    /**
     * A 19-digit number, a length the scanner accepts; the 12-digit number in a later test is
     * rejected.
     */
    private static final String NUMBER = "6222021234567890123";

    private BankcardScanner scanner;
    private BankcardInfo result;
    private CardInfo answer;

    @Before
    public void setUp() {
        Recognizer.setEngine(new Recognizer.Engine<VisionImage, CardInfo>() {
            @Override
            public CardInfo run(VisionImage input) {
                // Reads the field at call time, so a test can set answer after setUp.
                return answer;
            }
        });
        scanner = new BankcardScanner(RuntimeEnvironment.getApplication());
        scanner.setCallback(new BankcardScanner.Callback() {
            @Override
            public void onResult(BankcardInfo info) {
                result = info;
            }
        });
    }

    @After
    public void tearDown() {
        Recognizer.setEngine(null);
    }

    private static CardInfo card(String number, int label, float conf) {
        // Only the number box varies, by label and confidence; the other two boxes are the same in
        // every card.
        DetectInfo numberBox = new DetectInfo(label, conf, 10, 40, 300, 60);
        return new CardInfo("0", new DetectInfo(1, 0.99f, 0, 0, 320, 200), numberBox,
                new DetectInfo(1, 0.9f, 200, 70, 260, 85), new RecongnitionInfo(number, "12/29"), null);
    }

    private void frame() {
        // The engine here ignores the image, so each call counts only as one more frame.
        scanner.onFrame(new byte[16], 4, 4, 0);
    }

    @Test
    public void sameNumberTwiceInARowIsTheResult() {
        answer = card(NUMBER, 1, 0.95f);
        scanner.start();

        frame();
        // One frame is not enough; the vote needs the same number twice in a row.
        assertNull(result);
        frame();

        assertEquals(BankcardScanner.STATE_FOUND, result.getState());
        assertEquals(NUMBER, result.getCardNumber());
        assertEquals("12/29", result.getExpiryDate());
    }

    @Test
    public void aResultWithTheImageUploadToggleOffClearsTheCollectedFrames() {
        answer = card(NUMBER, 1, 0.95f);
        scanner.start();

        frame();
        frame();

        assertEquals(0, scanner.cardInfos.size());
    }

    @Test
    public void framesBeforeStartAreDropped() {
        answer = card(NUMBER, 1, 0.95f);

        // Without start the frames are dropped, so two matching frames still give no result.
        frame();
        frame();

        assertNull(result);
    }

    @Test
    public void lowConfidenceCardNumberBoxesAreFilteredOut() {
        // Label 2 at confidence 0.5, against label 1 at 0.95 in the passing test, is filtered out
        // before the vote.
        answer = card(NUMBER, 2, 0.5f);
        scanner.start();

        frame();
        frame();

        assertNull(result);
    }

    @Test
    public void numbersOfAWrongLengthAreFilteredOut() {
        answer = card("123456789012", 1, 0.95f);
        scanner.start();

        frame();
        frame();

        assertNull(result);
    }

    @Test
    public void noCardWithinTheTimeoutEndsTheScan() {
        scanner.start();

        // Advancing the main looper by the full default timeout, with no frames fed, delivers the
        // timeout result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ScanConfig.DEFAULT_TIMEOUT_MS));

        assertEquals(BankcardScanner.STATE_TIMEOUT, result.getState());
        assertNull(result.getCardNumber());
    }

    @Test
    public void voteSmootherAcceptsARepeatAtOnce() {
        VoteSmoother smoother = new VoteSmoother();
        // The first sighting returns null, and an immediate repeat returns the number.
        assertNull(smoother.transform(NUMBER));
        assertEquals(NUMBER, smoother.transform(NUMBER));
    }
}
