/*
 * Launches the app with one message card in the home message database and checks the home page's
 * card list: the card's title and text, a tap that opens its portal url, and a refresh broadcast
 * after a second message is saved. settle lets background work finish and idles the main looper.
 * It then measures and lays the list out by hand so the list has a size and builds its card views,
 * which are read as the list's first child.
 */
package com.peltelin.driver.home.component.mainview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.broadorder.BroadOrderActions;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.R;
import com.peltelin.driver.home.banner.HomeBanner;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * H1: the home page lists the active message cards (a card opens its message's url) and refreshes
 * them when broadcast orders change.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * In seconds, the unit of mPushTimeInSeconds, taken once when the class loads.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @After
    public void tearDown() {
        // Clears the pending order and banner state the launch may leave, since both outlive the
        // test.
        PendingOrderUtil.clearPendingOrder();
        HomeBanner.pendingOrderShown.setValue(null);
    }

    @Test
    public void showsActiveMessagesAndRefreshes() throws Exception {
        // The message database outlives tests, so leftover cards are removed first and the counts
        // below cover only this test's messages.
        for (HomeMsg left : HomeMsgDb.queryAllUnchecked()) {
            HomeMsgDb.getInstance().remove(left);
        }
        HomeMsg rain = msg("m1", "Rain tonight", "Drive carefully", NOW);
        rain.mPortalUrl = "https://notice.driver.example/rain";
        HomeMsgDb.getInstance().save(rain);
        // The message is saved before launch, so the page's first load already finds it.
        Activity home = Launcher.launch();
        RecyclerView list = findList(home(home));
        settle(list);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Rain tonight", text(list, R.id.msg_card_title_view));
        assertEquals("Drive carefully", text(list, R.id.msg_card_content_view));
        // A tap on the card starts an ACTION_VIEW intent carrying its portal url as the data.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://notice.driver.example/rain", open.getDataString());

        // m2 has no title and a push time one second after m1's; after the refresh it is the first
        // card, so the newer message is listed first.
        HomeMsgDb.getInstance().save(msg("m2", null, "Airport queue is short", NOW + 1));
        // The refresh broadcast alone makes the page reload its cards, with no relaunch.
        BroadcastUtil.sendBroadcast(BroadOrderActions.ACTION_REFRESH);
        settle(list);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Airport queue is short", text(list, R.id.msg_card_content_view));
    }

    private static HomeFragment home(Activity home) {
        return (HomeFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static HomeMsg msg(String id, String title, String text, long pushTime) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = id;
        msg.mMsgType = 0;
        msg.mTitle = title;
        msg.mText = text;
        msg.mPushTimeInSeconds = pushTime;
        return msg;
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static RecyclerView findList(HomeFragment fragment) {
        android.view.ViewGroup root = (android.view.ViewGroup) fragment.requireView();
        // The card list is the second child of the fragment's root view.
        return (RecyclerView) root.getChildAt(1);
    }

    private static void settle(RecyclerView list) throws InterruptedException {
        // 50 rounds of 20 ms, about one second, each followed by an idle of the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // measure with 0 specs (unspecified, size 0) followed by a fixed 1080x1920 layout makes
        // the RecyclerView create and place its child views; without this layout, getChildAt(0)
        // has no card to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}
