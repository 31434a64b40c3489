/*
 * Sets up the application holder, overlay permission and a stored login, loads the window through
 * ServiceLoader and registers it. It then drives page visibility events, the current order in
 * OrderCache and a logout, checking isShowing after each. Every step depends on the state the one
 * before it left in the shared singletons, so their order matters. Revoking overlay permission at
 * the end must disable the window.
 */
package app.assistant.window;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import serviceloader.ServiceLoader;
import windowapi.AssistantWindow;

/**
 * V6: the registered assistant window shows on page events while logged in, stays hidden while an
 * order is in service and hides on logout. One test: the switch is a process singleton that keeps
 * the application it was built with.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantWindowSwitchTest {

    @Test
    public void windowFollowsPageOrderAndLoginEvents() {
        // Initialised first, because the window loaded below is built with this application.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // Granted so the window can show; it is revoked at the end to check isWindowEnabled.
        ShadowSettings.setCanDrawOverlays(true);
        // Saving a phone number and login info makes LoginStore report a logged-in user.
        LoginStore.getInstance().setPhoneNumber("13800000000");
        LoginStore.getInstance().saveLoginInfo("ticket", "1001", 0L, 0);
        AssistantWindow window = ServiceLoader.load(AssistantWindow.class).get();
        // Without this registration the window would not react to the notifications below.
        window.registerListener();
        LoginStateListeners pages = LoginStateListeners.getInstance();

        pages.notifyPageVisibilityChanged(true);
        assertTrue(window.isShowing());

        // A hidden page (result 2) makes the switch refresh its state, which an order in service blocks.
        OrderCache.getInstance().currentOrder = new NOrderInfo();
        pages.notifyPageVisibilityChanged(false);
        assertFalse(window.isShowing());

        OrderCache.getInstance().currentOrder = null;
        // The same hidden-page event as before, but with no order now, so the refresh shows the
        // window again.
        pages.notifyPageVisibilityChanged(false);
        assertTrue(window.isShowing());

        // Logout comes through BusinessEnv rather than the page listeners, yet it still hides the
        // window.
        BusinessEnv.getInstance().logout(null);
        assertFalse(window.isShowing());

        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(window.isWindowEnabled());
    }
}
