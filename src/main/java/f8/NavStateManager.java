/*
 * Holds one instance of each navigation state plus a pointer to the current one. changeState moves
 * that pointer by code, and every permission query is answered by the current state and logged
 * together with its name. Callers switch states with the NavState codes and read the current one
 * through the is-methods. After release, changeState can no longer be used.
 */
package f8;

import g8.BigViewState;
import g8.DynamicState;
import g8.IdleState;
import g8.MissionState;
import g8.MjoState;
import g8.RoadyawState;
import g8.VoiceState;

import java.util.Arrays;

import navi.util.Logger2;

/**
 * 导航状态管理器
 *
 */
public class NavStateManager implements NavState {

    public static final String TAG = "NavStatusManager";

    /**
     * Array index equals state code, for example IdleState at STATE_IDLE (0) and VoiceState at
     * STATE_VOICE (6). changeState depends on this order, whereas the is-methods compare
     * getStateCode and do not.
     */
    public BaseState[] states;
    public BaseState currentState;

    public NavStateManager() {
        states = new BaseState[] {
                new IdleState(), new MjoState(), new BigViewState(), new MissionState(),
                new RoadyawState(), new DynamicState(),new VoiceState(),
        };
        // Starting in the idle state means the queries never see a null current state before the
        // first changeState.
        currentState = states[STATE_IDLE];
    }

    /**
     * No bounds check is made: state must be 0 to 6, otherwise states[state] throws
     * ArrayIndexOutOfBoundsException and currentState keeps its old value. The old name is read
     * first so the log can show both the state left and the state entered.
     */
    public void changeState(int state,String source) {
        String tmpName = currentState.getName();
        currentState = states[state];
        Logger2.debug(TAG, "changeState, from "+tmpName+" to "+currentState.getName()+", source:"+source);
    }

    public boolean isIdleState() {
        return currentState.getStateCode() == NavState.STATE_IDLE;
    }

    public boolean isMjoState() {
        return currentState.getStateCode() == NavState.STATE_MJO;
    }

    public boolean isBigViewState() {
        return currentState.getStateCode() == NavState.STATE_BIG_VIEW;
    }

    /**
     * True for code 3 or code 5, so the dynamic state also counts here.
     */
    public boolean isMissionOrDynamicState() {
        return currentState.getStateCode() == NavState.STATE_MISSION
                || currentState.getStateCode() == NavState.STATE_DYNAMIC;
    }

    /**
     * Accepts code 5 (STATE_DYNAMIC) as well as 4, so in the dynamic state both this and
     * isMissionOrDynamicState return true.
     */
    public boolean isRoadyawState() {
        return currentState.getStateCode() == NavState.STATE_ROADYAW
                || currentState.getStateCode() == NavState.STATE_DYNAMIC;
    }

    public boolean isVoiceState() {
        return currentState.getStateCode() == NavState.STATE_VOICE;
    }

    @Override
    public boolean allowEventReportWindow(boolean isLandscape) {
        boolean can = currentState.allowEventReportWindow(isLandscape);
        Logger2.debug(TAG, "allowShowEventReportWindow isAuto("+isLandscape+"), "+this.formatResult(can));
        return can;
    }

    @Override
    public boolean allowChangeToMJO() {
        boolean can = currentState.allowChangeToMJO();
        Logger2.debug(TAG, "allowChangeToMJO, "+this.formatResult(can));
        return can;
    }

    @Override
    public boolean allowChangeToBigView() {
        boolean can = currentState.allowChangeToBigView();
        Logger2.debug(TAG, "allowChangeToBigView, "+this.formatResult(can));
        return can;
    }

    @Override
    public boolean allowShowMissionWindow() {
        boolean can = currentState.allowShowMissionWindow();
        Logger2.debug(TAG, "allowShowMissionWindow, "+this.formatResult(can));
        return can;
    }

    @Override
    public boolean allowChangeToSolmeLio() {
        boolean can = currentState.allowChangeToSolmeLio();
        Logger2.debug(TAG, "allowChangeToSolmeLio, "+this.formatResult(can));
        return can;
    }

    /**
     * Every state is updated, not just the current one, so a later changeState lands in a state
     * with the same orientation. The log reads the current state's flag before and after the
     * update.
     */
    public void setLandscape(boolean isLandscape) {
        boolean lanscape = currentState.isLandscape();
        for(BaseState s : states) {
            s.setLandscape(isLandscape);
        }
        Logger2.debug(TAG, "setLandscape, befor:"+lanscape+", after:"+currentState.isLandscape());
    }

    @Override
    public boolean allowShowRoadyawWindow() {
        boolean can = currentState.allowShowRoadyawWindow();
        Logger2.debug(TAG, "allowShowRoadyawWindow, "+this.formatResult(can));
        return can;
    }

    @Override
    public boolean needEffectButton() {
        boolean can = currentState.needEffectButton();
        Logger2.debug(TAG, "isNeedEffectButton, "+this.formatResult(can));
        return can;
    }

    @Override
    public boolean allowChangeToNavEnd() {
        boolean can = currentState.allowChangeToNavEnd();
        Logger2.debug(TAG, "allowChangeToNavEnd, "+this.formatResult(can));
        return can;
    }

    @Override
    public boolean allowShowYawWindow() {
        boolean can = currentState.allowShowYawWindow();
        Logger2.debug(TAG, "allowShowYawWindow, "+this.formatResult(can));
        return can;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        boolean can = currentState.allowChangeToVoiceAssist();
        Logger2.debug(TAG, "allowChangeToVoiceAssist, "+this.formatResult(can));
        return can;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        boolean can = currentState.allowShowDynamicWindow();
        Logger2.debug(TAG, "allowShowDynamicWindow, "+this.formatResult(can));
        return can;
    }

    /**
     * Clears the array but leaves currentState in place, so queries still answer afterwards. A
     * later changeState, however, throws NullPointerException because states is null.
     */
    public void release() {
        Arrays.fill(states, null);
        states = null;
    }

    public String getStateName() {
        return currentState.getName();
    }

    /**
     * Prefixes the result with the current state's name, so each query's log shows which state
     * made the decision.
     */
    public final String formatResult(boolean can) {
        return currentState.getName()+", allow:"+can;
    }
}
