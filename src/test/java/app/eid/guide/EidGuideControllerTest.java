/*
 * Builds the eID guide page by hand. JalnoVelManager is initialised with a callback that collects
 * results. An EidGuideController is created on a bare FragmentActivity with guide params holding
 * one card and one backup card type, and a GuideCallback records the actions the controller
 * reports. EidGuideView is created with GuideArgs wrapping the controller and then attached to it,
 * and the main looper is idled so the page and its first dialog exist. Tests then click dialog
 * buttons and check the recorded actions, the finishing state, the results and StepCounter.
 */
package app.eid.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.guide.GuideArgs;
import app.jalnovel.JalnoVelManager;
import app.model.GuideParams;
import collect.ErrorCode2;

/** I3: the eID guide page shows its card, offers another way when NFC is off, and ends the run on quit. */
@RunWith(RobolectricTestRunner.class)
public class EidGuideControllerTest {
    /**
     * Results that JalnoVelManager delivers when the run ends.
     */
    private final List<CollectResult> results = new ArrayList<>();
    /**
     * Actions the controller reports through GuideCallback.onAction, in order.
     */
    private final List<ErrorCode2> actions = new ArrayList<>();
    private FragmentActivity activity;
    private EidGuideController controller;

    @Before
    public void setUp() {
        JalnoVelManager.init(RuntimeEnvironment.getApplication());
        JalnoVelManager.setSdkParam(new OneSdkParam());
        JalnoVelManager.setCollectCallback(results::add);
        // StepCounter.count is static, so it is reset here to keep one test's count out of the
        // next.
        StepCounter.count = 0;
        GuideParams params = new GuideParams();
        params.card = new GuideResponseResult.Card();
        params.card.cardImgDesc = "Second-generation ID card";
        // A single backup card type, which is what lets the page offer the capture way instead.
        params.card.backupCard = Collections.singletonList("IDCARD");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        controller = new EidGuideController(activity, params);
        controller.setCallback(new GuideCallback() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onAction(ErrorCode2 action) {
                actions.add(action);
            }
        });
        EidGuideView view = new EidGuideView();
        view.onCreate(activity, new GuideArgs(controller));
        controller.attachView(view);
        // Runs the work posted during setup. After this, the dialog that the first test reads is
        // already showing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageShowsCardAndOffersCaptureWhenNfcIsOff() {
        assertEquals("Second-generation ID card", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // NFC is off under Robolectric, so the latest dialog is the one offering another way.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_try_capture).getVisibility());
        // The positive button chooses capture, which is reported exactly once as TRY_CAPTURE.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(ErrorCode2.TRY_CAPTURE), actions);
    }

    @Test
    public void quittingFinishesThePageAndCancelsTheRun() {
        // onBack asks for confirmation in a dialog, and that dialog's negative button is the one
        // that quits.
        controller.onBack();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1, results.size());
        // Quitting ends the run with a single USER_CANCEL result delivered through
        // JalnoVelManager.
        assertEquals(ErrorCode2.USER_CANCEL.code, results.get(0).code);
    }

    @Test
    public void backupCardIsOfferedOnlyAfterTheRetriesAreUsed() {
        // Three retries count as used up here, so the try-capture line is hidden even though a
        // backup card exists. onReadCard leaves StepCounter at two.
        controller.setRetryCount(3);
        controller.onReadCard();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_try_capture).getVisibility());
        assertEquals(2, StepCounter.count);
    }
}
