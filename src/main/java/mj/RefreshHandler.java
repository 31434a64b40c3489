/*
 * Callbacks for a refresh layout's UI stages: reset, prepare, begin, each position change with
 * touch state, status and indicator, and completion.
 */
package mj;

import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLayout;

public interface RefreshHandler {

    void onUIReset(RefreshLayout frame);

    void onUIRefreshPrepare(RefreshLayout frame);

    void onUIRefreshBegin(RefreshLayout frame);

    void onUIPositionChange(RefreshLayout frame, boolean isUnderTouch, byte status, RefreshIndicator indicator);

    void onUIRefreshComplete(RefreshLayout frame);
}
