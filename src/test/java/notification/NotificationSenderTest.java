/*
 * Tests that NotificationSender hands its builder to the extender lambda before posting. The
 * notification is then found under the builder's tag "order" and id 7, with the title the extender
 * set.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job X4: the sender lets the extender adjust its builder and posts it under the builder's tag and id. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSenderTest {

    @Test
    public void executePostsTheExtendedBuilder() {
        Application app = RuntimeEnvironment.getApplication();
        // setTag and setExtraId give the tag and id that the notification is posted and looked up
        // under.
        NotificationHelper.ExtendedNotificationBuilder builder = new NotificationHelper.ExtendedNotificationBuilder(app)
                .setTag("order").setExtraId(7);
        // Posting a notification requires a small icon.
        builder.setSmallIcon(android.R.drawable.ic_dialog_info);
        // A one-element array lets the lambda record that it ran.
        boolean[] extended = {false};

        NotificationSender.getInstance().setBuilder(builder)
                .execute((isHuawei, b, manuList) -> {
                    extended[0] = true;
                    b.setContentTitle("New order");
                });

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(extended[0]);
        // "android.title" is the extras key under which the builder stores the content title.
        assertEquals("New order", shadowOf(manager).getNotification("order", 7).extras.getString("android.title"));
    }
}
