/*
 * Tests WakeSceneDispatcher and its scenes, which speak a route offer through the voice view
 * presenter and then switch it to listening. setUp initialises the app context and TTS, clears
 * queued speech, opens an activity and shows the default voice view. The tests read the
 * presenter's state and count calls to the scene's finish listener. The last test drives
 * ChangeDestScene directly with action results and checks its priority and scene name.
 */
package p5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.didi.map.sdk.assistant.business.AssistantVoiceEvent;
import com.didi.map.sdk.assistant.business.BaseWakeScene;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.net.action.LocalErrorActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.sdk.business.api.AppContextHolder;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import app.voice.ui.DidiVoiceViewPresenter;
import app.voice.ui.VoiceViewHelper;
import tts.TtsHelper;

/** V3: wake scenes offer a new route by voice, then listen for the answer. */
@RunWith(RobolectricTestRunner.class)
public class WakeSceneDispatcherTest {
    private Activity page;
    /**
     * The presenter returned by showVoiceViewDefault. Scenes drive it, and awaitState polls its
     * state.
     */
    private DidiVoiceViewPresenter presenter;

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        TtsHelper.init(RuntimeEnvironment.getApplication());
        // Clearing drops any speech left queued by an earlier test before the next offer is
        // spoken.
        TtsHelper.clearAll();
        page = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = VoiceViewHelper.showVoiceViewDefault(page, false, false, false, 0, "navi", null);
    }

    private static WakeSceneDispatcher.SceneInfoWithEvent offer(String text) {
        // The event carries the offer text and the "route_offer" type. It is enabled so that the
        // scene will use it.
        WakeSceneDispatcher.SceneInfoWithEvent info = new WakeSceneDispatcher.SceneInfoWithEvent();
        info.event = new AssistantVoiceEvent(0, text, "", "route_offer");
        info.event.setEnabled(true);
        return info;
    }

    private void awaitState(int state) throws InterruptedException {
        // Polls until the presenter reaches the state, because the switch happens after the speech
        // finishes.
        BackendStandIn.await(() -> presenter.getState() == state);
    }

    @Test
    public void routeOfferIsSpokenThenTheAssistantListens() throws InterruptedException {
        WakeSceneDispatcher.SceneInfoWithEvent info = offer("前方拥堵");
        // FAST_ROUTE with a task id enters a ChangeRouteScenePresenter, and the presenter waits
        // while the offer is spoken.
        BaseWakeScene scene = WakeSceneDispatcher.enter(page, "task1", WakeScene.FAST_ROUTE, info, presenter);
        final AtomicInteger finished = new AtomicInteger();
        scene.sceneFinishListener = finished::incrementAndGet;

        assertTrue(scene instanceof ChangeRouteScenePresenter);
        assertEquals(DidiVoiceViewPresenter.STATE_WAITING, presenter.getState());
        // The scene appends its question to the event text.
        assertEquals("前方拥堵，要切换到更快的路线吗？", info.event.getText());

        awaitState(DidiVoiceViewPresenter.STATE_LISTENING);
        assertEquals(DidiVoiceViewPresenter.STATE_LISTENING, presenter.getState());
        assertTrue(((DidiVoiceView) presenter.view).isListening());
        // Finishing the speech and starting to listen calls the finish listener exactly once.
        assertEquals(1, finished.get());
    }

    @Test
    public void closingTheVoiceViewFinishesTheSceneWithoutListening() throws InterruptedException {
        BaseWakeScene scene = WakeSceneDispatcher.enter(page, "task2", WakeScene.AVOID_JAM, offer("前方拥堵"), presenter);
        final AtomicInteger finished = new AtomicInteger();
        scene.sceneFinishListener = finished::incrementAndGet;

        // Detaching the voice view finishes the scene synchronously, so the count is already 1.
        VoiceViewHelper.detachVoiceView(page);
        assertEquals(1, finished.get());
        // The sleep and idle let any delayed step run. The state must still be waiting and the
        // count still 1.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DidiVoiceViewPresenter.STATE_WAITING, presenter.getState());
        assertEquals(1, finished.get());
    }

    @Test
    public void noSceneOrTaskEntersNothing() {
        // A null scene or an empty task id enters nothing and returns null.
        assertNull(WakeSceneDispatcher.enter(page, "task3", null, offer("x"), presenter));
        assertNull(WakeSceneDispatcher.enter(page, "", WakeScene.FAST_ROUTE, offer("x"), presenter));
    }

    @Test
    public void destinationSceneCountsRoundsAndKeepsCandidates() {
        ActionResult offered = new ActionResult();
        offered.action = "navi_end_replace_single";
        // A single-candidate offer with one POI in poi_data_list.
        offered.action_Property = "{\"poi_data_list\":[{}]}";
        presenter.setActionResult(offered);
        ChangeDestScene scene = new ChangeDestScene();
        // Entering gives priority 1 and a scene name built from the offered POI list.
        scene.enterScene(page, "main_page", WakeScene.FAST_ROUTE, new WakeSceneDispatcher.SceneInfo(), presenter);
        assertEquals(1, scene.getPriority());
        assertEquals("\"candidate_poi\":[{}]", scene.getSceneName());

        ActionResult round = new ActionResult();
        round.action = "navi_end_replace_ignore";
        round.action_Property = "{\"session_round\":2}";
        // With session_round 2 the priority becomes 3.
        scene.onActionResult(round);
        assertEquals(3, scene.getPriority());
        scene.onActionResult(new LocalErrorActionResult(4002));
        scene.onActionResult(new LocalErrorActionResult(4001));
        // After local errors 4002 and 4001 the priority is 4.
        assertEquals(4, scene.getPriority());

        ActionResult candidates = new ActionResult();
        candidates.action = "navi_end_replace_multiple";
        candidates.action_Property = "{\"poi_data_list\":[{},{}]}";
        // A multiple-candidate result replaces the kept POI list, and the scene name now shows
        // both entries.
        scene.onActionResult(candidates);
        assertEquals("\"candidate_poi\":[{},{}]", scene.getSceneName());

        // Exiting resets the priority to 0 and clears the active scene.
        scene.exitScene();
        assertEquals(0, scene.getPriority());
        assertNull(scene.getActiveScene());
    }
}
