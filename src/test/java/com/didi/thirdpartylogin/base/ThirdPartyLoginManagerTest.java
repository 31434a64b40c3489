/*
 * Checks the static registry of sign-in channels kept by ThirdPartyLoginManager, along with how
 * results are delivered through AbsThirdPartyLoginBase. Channel is a subclass whose availability
 * the tests switch on and off, and whose login only keeps the listener it is given. The registry,
 * the track listener and the one-key entry are static and shared by all tests, so tearDown resets
 * all three after each test. The first test adds channels and looks them up by key. The second
 * calls the notify methods directly on one channel. The third builds a one-key helper and waits
 * for the track events its support check reports.
 */
package com.didi.thirdpartylogin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didi.onekeylogin.OneKeyAliLoginHelper;
import com.didi.thirdpartylogin.base.model.ThirdPartyLoginResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * I1 third-party sign-in: channels are found by key only while available, filtering drops the
 * unavailable ones, a channel's result reaches its listener once, and channel events reach the
 * track listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginManagerTest {

    /** A channel that the test switches on and off. */
    static class Channel extends AbsThirdPartyLoginBase {
        /**
         * isAvailable reads this field on every call. Turning it off after the channel has been
         * added shows that lookups check availability at query time, not when the channel is
         * added.
         */
        boolean available = true;

        Channel() {
            super("test");
        }

        @Override
        public boolean isAvailable() {
            return available;
        }

        @Override
        public String getVersion() {
            return "1";
        }

        @Override
        public String getKey() {
            // This fixed key is how findLogin("wechat") reaches this channel.
            return "wechat";
        }

        @Override
        public void login(Activity activity, ThirdPartyLoginListener listener) {
            // Stores the listener in the field inherited from the base class, so the later
            // notifySuccess and notifyFailure calls have someone to tell. No sign-in page is
            // opened.
            this.listener = listener;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        }
    }

    @After
    public void tearDown() {
        // Clears the static list directly, because channels added by one test would otherwise
        // still be found in the next.
        ThirdPartyLoginManager.loginList = null;
        ThirdPartyLoginManager.setTrackListener(null);
        ThirdPartyLoginManager.setOneKeyLogin(null);
    }

    @Test
    public void channelsAreFoundWhileAvailableAndFilteredWhenNot() {
        OneKeyAliLoginHelper oneKey = new OneKeyAliLoginHelper(RuntimeEnvironment.getApplication(), "app-key-info");
        Channel wechat = new Channel();
        // A null channel is offered first. The size of 2 below shows it is never added to the
        // list.
        ThirdPartyLoginManager.addLogin(null);
        ThirdPartyLoginManager.addLogin(oneKey);
        ThirdPartyLoginManager.addLogin(wechat);
        assertEquals(2, ThirdPartyLoginManager.getLoginList().size());
        // The helper answers to the key "oneKeyAli" without the test setting that key.
        assertSame(oneKey, ThirdPartyLoginManager.findLogin("oneKeyAli"));
        assertSame(wechat, ThirdPartyLoginManager.findLogin("wechat"));
        // An empty key matches no channel and returns null.
        assertNull(ThirdPartyLoginManager.findLogin(""));

        wechat.available = false;
        // The channel is still in the list here, yet the lookup returns null because it now
        // reports unavailable.
        assertNull(ThirdPartyLoginManager.findLogin("wechat"));
        // Drops wechat from the list, leaving only oneKey, hence a size of 1.
        ThirdPartyLoginManager.filterAvailable();
        assertEquals(1, ThirdPartyLoginManager.getLoginList().size());
        assertTrue(ThirdPartyLoginManager.hasAvailableLogin());

        ThirdPartyLoginManager.removeLogin(oneKey);
        // Once oneKey is also gone, no available channel remains.
        assertFalse(ThirdPartyLoginManager.hasAvailableLogin());
    }

    @Test
    public void aResultReachesTheListenerOnce() {
        final List<String> seen = new ArrayList<>();
        Channel wechat = new Channel();
        // A null activity is enough here, because this channel's login only keeps the listener.
        wechat.login(null, new ThirdPartyLoginListener() {
            @Override
            public void onSuccess(String token, String phoneNumber) {
                seen.add("success:" + token);
            }

            @Override
            public void onFailure(Exception e) {
                seen.add("failure");
            }

            @Override
            public void onResult(ThirdPartyLoginResp respMain) {
            }
        });
        wechat.notifySuccess("t1", "open-1");
        // These two calls come after a success has already been delivered. The list below holds
        // only "success:t1", so the channel reports one result per sign-in and ignores the later
        // failure and the second success.
        wechat.notifyFailure(new Exception("late"));
        wechat.notifySuccess("t2", "open-2");
        assertEquals("[success:t1]", seen.toString());
    }

    @Test
    public void channelEventsReachTheTrackListener() throws InterruptedException {
        // Completion may arrive on a thread other than the test's, so the test waits on this latch
        // rather than checking right away.
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> events = new ArrayList<>();
        ThirdPartyLoginManager.setTrackListener(new ThirdPartyLoginTrackListener() {
            @Override
            public void onTrackEvent(AbsThirdPartyLoginBase main, String eventName, String subEventName, Map<String, Object> params) {
                events.add(eventName);
            }

            @Override
            public void onTrackCompleted(AbsThirdPartyLoginBase main, String eventName, Map<String, Object> paramsObj) {
                done.countDown();
            }

            @Override
            public void onLegacyTrack(String key, AbsThirdPartyLoginBase login) {
            }
        });
        OneKeyAliLoginHelper oneKey = new OneKeyAliLoginHelper(RuntimeEnvironment.getApplication(), "app-key-info");
        // The support check reports false under Robolectric, and in doing so produces the track
        // events that the listener above records.
        assertFalse(oneKey.isSupported());
        // Fails the test if onTrackCompleted has not fired within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Exactly one onTrackEvent call comes before completion, carrying this event name.
        assertEquals("[pub_pas_one_click_login_checkwrg_sw]", events.toString());
    }
}
