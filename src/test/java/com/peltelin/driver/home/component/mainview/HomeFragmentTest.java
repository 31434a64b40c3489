package com.peltelin.driver.home.component.mainview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.broadorder.BroadOrderActions;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.home.banner.HomeBanner;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import msgdispatch.MsgSender;

/** H1: the home page lists the active message cards (a card opens its message) and refreshes them when broadcast orders change. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final long NOW = System.currentTimeMillis() / 1000;

    @Test
    public void showsActiveMessagesAndRefreshes() throws Exception {
        for (HomeMsg left : HomeMsgDb.queryAllUnchecked()) {
            HomeMsgDb.getInstance().remove(left);
        }
        HomeMsgDb.getInstance().save(msg("m1", "Rain tonight", "Drive carefully", NOW));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = findList(fragment);
        settle(list);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Rain tonight", text(list, R.id.msg_card_title_view));
        assertEquals("Drive carefully", text(list, R.id.msg_card_content_view));
        list.getChildAt(0).performClick();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent open = sent.get(sent.size() - 1);
        assertEquals(MsgSender.ACTION_DISPATCH, open.getAction());
        assertEquals(3, open.getIntExtra(MsgSender.EXTRA_TYPE, 0));

        HomeMsgDb.getInstance().save(msg("m2", null, "Airport queue is short", NOW + 1));
        BroadcastUtil.sendBroadcast(BroadOrderActions.ACTION_REFRESH);
        settle(list);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Airport queue is short", text(list, R.id.msg_card_content_view));
    }

    @Test
    public void runningOrderCheckShowsThePendingOrderBanner() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        android.view.View banner = ((android.view.ViewGroup) fragment.requireView()).getChildAt(2);
        assertEquals(android.view.View.GONE, banner.getVisibility());
        try {
            PendingOrderUtil.pendingOrderId = "o1";
            PendingOrderUtil.broadcastRunningOrderResult(-1);
            settle(findList(fragment));

            assertEquals(android.view.View.VISIBLE, banner.getVisibility());
        } finally {
            PendingOrderUtil.clearPendingOrder();
            HomeBanner.pendingOrderShown.setValue(null);
        }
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
        return (RecyclerView) root.getChildAt(1);
    }

    private static void settle(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}
