// Stand-in for the notification dispatch SDK (not served): lets the extender adjust the builder, then posts it.
package dispatch;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.didi.sdk.business.api.AppContextHolder;

import java.util.Collections;

import notification.BuilderExtender;
import notification.NotificationHelper;

/** Posts a builder's notification under its tag and extra id. */
public class NotificationDispatcher {
    private static final NotificationDispatcher INSTANCE = new NotificationDispatcher();

    public static NotificationDispatcher getInstance() {
        return INSTANCE;
    }

    /** Without a builder nothing is posted. */
    public void dispatch(NotificationHelper.ExtendedNotificationBuilder builder, BuilderExtender extender) {
        if (builder == null) {
            return;
        }
        if (extender != null) {
            extender.apply("huawei".equalsIgnoreCase(Build.MANUFACTURER), builder,
                    Collections.singletonList(Build.MANUFACTURER));
        }
        Context context = AppContextHolder.getInstance().getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(builder.getTag(), builder.getExtraId(), builder.build());
    }
}
