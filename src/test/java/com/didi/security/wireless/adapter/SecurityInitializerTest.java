/*
 * Feeds app push frames into PushManager's TPushService delegate and uses ShadowLog to check that
 * only the frame whose type is SecurityInitializer.PUSH_MSG_TYPE reaches the security manager,
 * with its payload text as the command. setUp initializes DiPushCenter and starts the push link
 * before registering the listener; tearDown stops the link.
 */
package com.didi.security.wireless.adapter;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.tpush.TPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.push.PushManager;
import okio.ByteString;

/** Job I5: a security push (app push type 274) hands its command to the security SDK. */
@RunWith(RobolectricTestRunner.class)
public class SecurityInitializerTest {
    @Before
    public void setUp() {
        DiPushCenter.INSTANCE.initialize(RuntimeEnvironment.getApplication());
        PushManager.getInstance().startPush();
        SecurityInitializer.registerPushListener();
    }

    @After
    public void tearDown() {
        PushManager.getInstance().stopPush();
    }

    @Test
    public void onlySecurityPushReachesTheSecurityManager() {
        deliver(SecurityInitializer.PUSH_MSG_TYPE, "report_env");
        // 275 is a different type, so its payload must not appear in the log.
        deliver(275, "other");

        List<String> reports = new ArrayList<>();
        // Collects every line logged under SecurityManager's TAG; a single line naming report_env
        // means the matching push arrived once and the other one did not.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(com.didi.security.wireless.SecurityManager.TAG)) {
            reports.add(item.msg);
        }
        assertEquals(1, reports.size());
        assertEquals("report by cmd report_env", reports.get(0));
    }

    private static void deliver(int type, String cmd) {
        // The command string is the whole UTF-8 payload, with no JSON around it.
        byte[] data = new PushMsg.Builder().type(type).payload(ByteString.encodeUtf8(cmd)).build().toByteArray();
        ((TPushService) PushManager.getInstance().delegate).deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), data);
    }
}
