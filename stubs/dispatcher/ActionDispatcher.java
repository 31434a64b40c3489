// Stand-in for the red-envelope action SDK (not served): keeps the follow-up action a red-envelope page leaves (the link of the page to open) and, when dispatched, opens that page once over the app's top page.
package dispatcher;

import com.didi.sdk.business.api.RouteManager;
import com.didi.sdk.business.view.BaseRawActivity;

/** Runs the follow-up action the red-envelope page asked for. */
public final class ActionDispatcher {
    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    private String link;

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    /** The page the next dispatch opens; null for none. */
    public synchronized void setAction(String link) {
        this.link = link;
    }

    public void dispatch() {
        String url;
        synchronized (this) {
            url = link;
            link = null;
        }
        RouteManager.getInstance().openUrl(BaseRawActivity.getTopActivity(), url);
    }
}
