/*
 * Answers one yes-or-no permission query for a given Android Context.
 */
package platform.api;

import android.content.Context;

public interface PermissionChecker2 {
    boolean hasPermission(Context context);
}
