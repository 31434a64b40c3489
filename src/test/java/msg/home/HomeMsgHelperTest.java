/*
 * Checks how HomeMsgHelper handles received home messages: storage in HomeMsgDb, speech through
 * the configured PushPacket callback, the force-offline flag in the extend JSON, and a disappear
 * strategy aimed at another message. The handling completes asynchronously, so each test calls
 * settle before it reads the database or the recorded calls. The callback records each call in
 * calls, in order, as a string. MsgConfig is a process-wide instance, which tearDown replaces with
 * a default one.
 */
package msg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.core.msg.api.config.MsgConfig;
import com.didi.sdk.business.core.msg.api.config.PushPacket;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMsgHelperTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Reports online and voice enabled, so the helper is free to speak. Each method appends one
     * string naming the call and its key arguments.
     */
    private final PushPacket callback = new PushPacket() {
        @Override
        public void handleExtendJson(JSONObject extendJson) {
            calls.add("offline " + extendJson.optInt(HomeMsgHelper.DRIVER_FORCE_OFFLINE));
        }

        @Override
        public boolean isOnline() {
            return true;
        }

        @Override
        public void speakMessage(String text, Integer ttsPriority, String msgId, String statisticsContent) {
            calls.add("speak " + text + " " + ttsPriority);
        }

        @Override
        public boolean isVoiceEnabled() {
            return true;
        }

        @Override
        public void playVoice(String msgId, String voiceUrl, Integer ttsPriority, String statisticsContent) {
            calls.add("play " + voiceUrl);
        }
    };

    @After
    public void tearDown() {
        MsgConfig.setInstance(new MsgConfig.Builder().build());
    }

    private static HomeMsg msg(String id, int type) {
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = id;
        msg.mMsgType = type;
        msg.mText = "text " + id;
        return msg;
    }

    /**
     * Gives background work about one second, in 50 rounds of 20 ms, and runs the main looper
     * after each sleep so that anything posted to it runs too.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void receivedMessageIsSavedSpokenAndForcesOffline() throws Exception {
        MsgConfig.setInstance(new MsgConfig.Builder().setMsgCallback(callback).build());
        HomeMsg msg = msg("m1", 2);
        // mNeedSpeak set to 1 asks for the text to be spoken, and the extend JSON sets
        // driver_force_offline to 1.
        msg.mNeedSpeak = 1;
        msg.mExtendValue = "{\"driver_force_offline\":1}";

        HomeMsgHelper.handleReceived(msg);
        settle();

        assertEquals("m1", HomeMsgDb.findById("m1").mMsgId);
        assertEquals(2, calls.size());
        // The text is expected to be spoken with priority 3 before the extend JSON is handed on.
        assertEquals("speak text m1 3", calls.get(0));
        assertEquals("offline 1", calls.get(1));
    }

    @Test
    public void disappearTypeTwoCancelsTheTargetAndDropsTheNotice() throws Exception {
        HomeMsgHelper.handleReceived(msg("target", 2));
        settle();
        HomeMsg notice = msg("notice", 2);
        notice.mDisappearStrategy = new HomeMsg.DisappearStrategy();
        // Disappear type 2 targets the earlier message by id. The target is expected to be marked
        // with mCouldCancel 2, and the notice itself is not stored.
        notice.mDisappearStrategy.mDisappearType = 2;
        notice.mDisappearStrategy.mDisappearMsgId = "target";

        HomeMsgHelper.handleReceived(notice);
        settle();

        assertEquals(2, HomeMsgDb.findById("target").mCouldCancel);
        assertNull(HomeMsgDb.findById("notice"));
    }
}
