/*
 * Checks that the home screen's message button opens MsgBoxActivity, and that the box fills its
 * list from the backend's message pages. Before each request, writePage puts the next dGetMsgList
 * answer in the Responses rule's folder. Ten messages are written before launch. One more is
 * written before the list is scrolled to its end, so the second request gets a one-message page
 * that is added after the first ten.
 */
package com.peltelin.driver.home.component.mainview.widgets.title;

import static com.peltelin.driver.standin.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.R;
import com.peltelin.driver.standin.BackendStandIn;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H1/H5: the home's message button opens the message box, which shows the server's pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTitleViewTest {

    /**
     * Files under this rule's root folder are the backend's answers, each named after the request
     * it answers.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    @Test
    public void messageButtonOpensTheMessageBoxWithTheServersPages() throws Exception {
        // Written before launch so that the box's first request, made when it opens, already finds
        // ten messages.
        writePage("a", 10);
        Activity home = Launcher.launch();
        assertNotNull(home.findViewById(R.id.personalCenterBtn));

        // The fast-click guard remembers the last click of any earlier test in this sandbox.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        home.findViewById(R.id.msgCenterBtn).performClick();

        // Robolectric only records the started intent, so the box is built from that intent by
        // hand below.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgBoxActivity.class.getName(), started.getComponent().getClassName());
        MsgBoxActivity box = Robolectric.buildActivity(MsgBoxActivity.class, started).setup().get();
        await(() -> box.getShownMsgs().size() == 10);
        // Index 9 is the last of the first page, named a0 to a9 by writePage.
        assertEquals("a9", box.getShownMsgs().get(9).mTitle);

        // Scrolled to its end, the list asks for the next page.
        writePage("b", 1);
        // The message list is taken as the first child of the activity's content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0);
        // Gives the list a 480 by 200 pixel size and lays it out, so its rows have positions and
        // the scroll below has something to move.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        // 100 000 pixels is far more than ten rows, so the list is scrolled to its last item.
        list.scrollBy(0, 100_000);
        await(() -> box.getShownMsgs().size() == 11);
        // The second page is appended: b0 lands at index 10, right after a9.
        assertEquals("b0", box.getShownMsgs().get(10).mTitle);
    }

    /** The backend's next answer to a message-list request: count messages named prefix0, prefix1... */
    private void writePage(String prefix, int count) throws Exception {
        // Joins count message objects, with a comma before every one but the first; writePage("b",
        // 1) gives the single object {"msg_id":"b0","title":"b0","text":"t"}.
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            list.append(i == 0 ? "" : ",").append("{\"msg_id\":\"").append(prefix).append(i)
                    .append("\",\"title\":\"").append(prefix).append(i).append("\",\"text\":\"t\"}");
        }
        // Each call overwrites the same dGetMsgList file, so the next message-list request reads
        // the most recent page.
        Files.writeString(new File(responses.getRoot(), "dGetMsgList").toPath(),
                "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"list\":[" + list + "]}}");
    }
}
