/*
 * Receives errors and user actions chosen in the guide dialogs.
 */
package app.eid.guide;

import collect.ErrorCode2;

public interface GuideCallback {
    void onError(String msg);

    void onAction(ErrorCode2 action);
}
