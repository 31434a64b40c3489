/*
 * Decides whether a pull may start refreshing a layout, and is told when refreshing starts.
 */
package mj;

import android.view.View;

import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;

public interface RefreshChecker {
    boolean canRefresh(RefreshLayout frame, final View content, final View header);

    void onRefreshStart(final RefreshLayout frame);
}
