/*
 * Tests VoiceAssistManager's guide-bubble rule and its navigation hookup. Each test points Apollo
 * at a temporary JSON file that turns the map_hmi_didi_assistant_guide toggle on, signs in a user
 * id and drops the cached VoiceAssistPrefs. tearDown undoes all of this and releases the manager,
 * because the manager is a process-wide singleton. The bubble is offered only with the toggle on,
 * a user set, no main page attached, the guide unused and no show time just recorded. The
 * shown-time and used state are kept per user id.
 */
package z7;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.voice.ui.DidiVoiceViewPresenter;
import app.voice.ui.VoiceViewHelper;
import navi.util.VoiceAssistPrefs;
import session.UserSession;

/** V3: the voice assistant follows the main page and navigation, and offers its guide bubble once a day. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context;
    /**
     * This is the same singleton in every test, which is why tearDown must release it.
     */
    private final VoiceAssistManager manager = VoiceAssistManager.getInstance();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Dropping the cached prefs instance means it is built again on next use, rather than
        // reused from an earlier test.
        VoiceAssistPrefs.instance = null;
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        File toggles = folder.newFile();
        // A settings file whose only toggle allows the assistant guide.
        Files.write(toggles.toPath(), "{\"map_hmi_didi_assistant_guide\":{\"allow\":true}}".getBytes(StandardCharsets.UTF_8));
        // The system property tells Apollo which settings file to read. Clearing it later makes
        // the toggle read as off.
        System.setProperty(Apollo.SETTINGS_FILE_PROPERTY, toggles.getPath());
        UserSession.getInstance().userId = "driver1";
    }

    @After
    public void tearDown() {
        manager.release();
        UserSession.getInstance().userId = "";
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        VoiceAssistPrefs.instance = null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T hooks(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false
                        : method.getReturnType() == int.class ? 0 : null);
    }

    @Test
    public void guideBubbleShowsOnceADayUntilUsed() {
        // With a fresh user and no recorded state, the bubble shows.
        assertTrue(manager.shouldShowNavGuideBubble(context));
        // Recording a show time at the current moment hides the bubble for this user.
        manager.setSelfNavLastShowTime(context, System.currentTimeMillis());
        assertFalse(manager.shouldShowNavGuideBubble(context));

        // A different user id has no recorded time, so the bubble shows again. This is what shows
        // the state is kept per user.
        UserSession.getInstance().userId = "driver2";
        assertTrue(manager.shouldShowNavGuideBubble(context));
        // Marking the guide as used hides the bubble for driver2 as well.
        manager.setNavGuideUsed(context, true);
        assertFalse(manager.shouldShowNavGuideBubble(context));
    }

    @Test
    public void noBubbleWithoutUserToggleOrOnTheMainPage() {
        // Any attached main page, even the do-nothing proxy, hides the bubble. clear() detaches
        // it, and the bubble returns.
        manager.setMainPage(hooks(MainPage.class));
        assertFalse(manager.shouldShowNavGuideBubble(context));
        manager.clear();
        assertTrue(manager.shouldShowNavGuideBubble(context));

        // With no settings file, the toggle reads as off and the bubble is hidden even though
        // every other condition still holds.
        System.clearProperty(Apollo.SETTINGS_FILE_PROPERTY);
        assertFalse(manager.shouldShowNavGuideBubble(context));

        // With no signed-in user, marking the guide used and asking with a null context must both
        // return without throwing. The answer must be false.
        UserSession.getInstance().userId = "";
        manager.setNavGuideUsed(context, true);
        assertFalse(manager.shouldShowNavGuideBubble(null));
    }

    @Test
    public void leavingNavigationClosesItsVoiceView() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        NaviInfoProvider navi = hooks(NaviInfoProvider.class);
        manager.setNaviInfoProvider(navi);
        // The voice view is opened while the do-nothing navigation provider is set.
        DidiVoiceViewPresenter presenter = VoiceViewHelper.showVoiceViewDefault(page, false, false, false, 0, "navi", null);
        assertSame(navi, manager.getNaviInfoProvider());
        assertFalse(presenter.isDismissed());

        // Clearing the provider must also dismiss the voice view that was opened during
        // navigation.
        manager.clearNaviInfoProvider();
        assertNull(manager.getNaviInfoProvider());
        assertTrue(presenter.isDismissed());
    }
}
