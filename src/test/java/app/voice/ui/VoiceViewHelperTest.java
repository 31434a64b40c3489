/*
 * Exercises VoiceViewHelper and its presenter on a bare activity. The tests show the voice view in
 * the decor view, reuse the presenter on a second show, and drive the idle, listening, interim,
 * finished, multi-turn and error states. They also remove or detach the view. The Events listener
 * records callback order, so the first test can check that a full session reports listening,
 * finished and release in exactly that order. Audio focus through AudioFocusManager and shared
 * state in VoiceManager are checked alongside, since showing and removing the view sets and clears
 * them.
 */
package app.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.audio.util.AudioFocusManager;

/** V3: the voice view is shown on a page, driven by its presenter and taken off again. */
@RunWith(RobolectricTestRunner.class)
public class VoiceViewHelperTest {

    /** Keeps the presenter's callbacks in order. */
    static class Events implements DidiVoiceViewPresenter.Listener {
        /**
         * Names are appended in call order, and the list's toString is compared as a whole.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onListening(VoiceView view) {
            events.add("listening");
        }

        @Override
        public void onFinished(VoiceView view) {
            events.add("finished");
        }

        @Override
        public void onError(VoiceView view) {
            events.add("error");
        }

        @Override
        public void onRelease(VoiceView view, int reason) {
            // The release reason is ignored; only the fact that release came last is checked.
            events.add("release");
        }
    }

    @Test
    public void showDriveAndRemoveVoiceView() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        Events events = new Events();

        DidiVoiceViewPresenter presenter = VoiceViewHelper.showVoiceViewDefault(page, false, false, false, 0, "test", events);
        assertNotNull(presenter);
        // Finding the view by its id in the decor view shows that the helper attached it there and
        // bound it to the returned presenter.
        DidiVoiceView view = decor.findViewById(R.id.ddvoice_layout_id);
        assertSame(presenter, view.getPresenter());
        // A second show on the same page returns the existing presenter. Its null listener does
        // not replace events, as the final event list shows.
        assertSame(presenter, VoiceViewHelper.showVoiceViewDefault(page, false, false, false, 0, "again", null));
        // Showing the view sets the assistant-card bit in the focus flags, and removing the view
        // clears it again.
        assertTrue((AudioFocusManager.getInstance(page).focusFlags & AudioFocusManager.FLAG_ASSISTANT_CARD) != 0);

        // Leading and trailing spaces are trimmed before the text is shown.
        presenter.showIdle("  你可以说：导航去公司 ");
        assertEquals("你可以说：导航去公司", view.getText().toString());
        presenter.startListening();
        presenter.showInterim("导航去");
        assertTrue(view.isListening());
        assertEquals("导航去", view.getText().toString());
        // The final text is also stored in VoiceManager as the listen text.
        presenter.showFinished("导航去公司");
        assertEquals("导航去公司", VoiceManager.getInstance().getListenText());

        VoiceViewHelper.removeVoiceView(decor);
        assertNull(decor.findViewById(R.id.ddvoice_layout_id));
        assertTrue(presenter.isDismissed());
        assertEquals(0, AudioFocusManager.getInstance(page).focusFlags & AudioFocusManager.FLAG_ASSISTANT_CARD);
        // The idle and interim calls produce no callback; only listening, finished and release are
        // recorded.
        assertEquals("[listening, finished, release]", events.events.toString());
    }

    @Test
    public void multiTurnTipEndsWithRelease() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DidiVoiceViewPresenter presenter = VoiceViewHelper.showVoiceViewDefault(page, false, false, false, 0, "test", null);
        DidiVoiceView view = (DidiVoiceView) presenter.view;
        // Outside multi-turn, interruptWakeUp returns false.
        assertFalse(presenter.interruptWakeUp());

        ActionResult result = new ActionResult();
        result.action = "navi_end_replace_multiple";
        result.keepListenTip = "请说第几个";
        // An action result with this action and a keepListenTip puts the presenter into
        // multi-turn. The tip is shown, listening restarts, the result is kept in VoiceManager,
        // and interruptWakeUp now returns true.
        presenter.setActionResult(result);
        assertTrue(presenter.isInMultiTurn());
        assertSame(result, VoiceManager.getInstance().getLastActionResult());
        assertTrue(presenter.interruptWakeUp());
        assertEquals("请说第几个", view.getText().toString());
        assertTrue(view.isListening());

        // Detaching from the page ends multi-turn and clears the stored action result.
        VoiceViewHelper.detachVoiceView(page);
        assertFalse(presenter.isInMultiTurn());
        assertNull(VoiceManager.getInstance().getLastActionResult());
    }

    @Test
    public void newViewGetsTheStateBack() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DidiVoiceViewPresenter presenter = VoiceViewHelper.showVoiceViewDefault(page, false, false, false, 0, "test", null);
        presenter.showError("网络不给力");

        DidiVoiceView fresh = new DidiVoiceView(page, false, false, false, "other", null, false);
        // Binding a new view carries the presenter's current state and text onto it, so the
        // earlier error appears without calling showError again.
        presenter.bindView(fresh);
        assertEquals("网络不给力", fresh.getText().toString());
        assertEquals(DidiVoiceViewPresenter.STATE_ERROR, presenter.getState());
    }
}
