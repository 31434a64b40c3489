/*
 * Operations a navigation screen exposes so voice actions can be validated, executed and have
 * their results handled, and so route, ETA, distance, traffic and navigation state can be read or
 * changed. VoiceAssistManager keeps one implementation while the navigation page is registered and
 * drops it on clearNaviInfoProvider, clear or release.
 */
package z7;

import android.content.Context;

import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;

import navigation.NavConstants;

public interface NaviInfoProvider {
    /**
     * Validity, readiness and handling are three separate checks on an action; the interface
     * itself imposes no call order.
     */
    boolean isActionValid(ActionResult action);
    boolean canExecuteAction(ActionResult actionResult);
    boolean handleAction(ActionResult actionResult);
    boolean handleExecResult(ActionExecResult action);
    String getETAText();
    String getFormatETAText();
    String getEDAText();
    boolean isNaviStarted();
    void stopNavi();
    int startNavi(Context context, boolean isEmulator);
    void onNaviStart();
    void backNavi();
    void saveNaviState();
    int startRouteSearch(Context context, String times);
    int getRouteId(Context context, String routeId);
    String getTrafficText();
    NavConstants.TrafficInfo getTrafficInfo();
    void setRemainDistance(int distance);
    int getRemainTime();
    int getRemainDistance();
    int getRouteInfo(Context context, int type);
    boolean isRouteValid(int routeId);
    boolean selectRoute(int routeId);
    int startVoiceGuide(Context context, boolean isStart);
    void clearNaviState();
    int getRouteIndex();
    boolean checkRouteState(int routeID);
    void refreshNaviState();

}
