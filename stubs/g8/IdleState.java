// Stand-in for the navigation SDK's UI states (navigation engine, not rebuilt): in idle nothing is shown, so every window and change is allowed.
package g8;

import f8.BaseState;
import f8.NavState;

public class IdleState extends BaseState {

    @Override public String getName() { return "IdleState"; }
    @Override public int getStateCode() { return NavState.STATE_IDLE; }
    @Override public boolean allowEventReportWindow(boolean isLandscape) { return true; }
    @Override public boolean allowChangeToMJO() { return true; }
    @Override public boolean allowChangeToBigView() { return true; }
    @Override public boolean allowShowMissionWindow() { return true; }
    @Override public boolean allowChangeToSolmeLio() { return true; }
    @Override public boolean allowShowRoadyawWindow() { return true; }
    @Override public boolean needEffectButton() { return true; }
    @Override public boolean allowChangeToNavEnd() { return true; }
    @Override public boolean allowShowYawWindow() { return true; }
    @Override public boolean allowShowDynamicWindow() { return true; }
    @Override public boolean allowChangeToVoiceAssist() { return true; }
}
