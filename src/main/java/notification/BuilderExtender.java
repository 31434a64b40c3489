/*
 * Callback contract for adjusting a Notification.Builder, given a boolean flag and manuList.
 */
package notification;

import android.app.Notification;

import java.util.List;

public interface BuilderExtender {
    void apply(boolean isHuawei, Notification.Builder builder, List<String> manuList);
}
