/*
 * Default NavState in which every permission check returns false, so a concrete state overrides
 * only the checks it allows and must supply its name and state code. Each instance also carries
 * its own landscape flag.
 */
package f8;

public abstract class BaseState implements NavState {
    /**
     * Public and mutable. NavStateManager.setLandscape writes this field on every state at once,
     * so all states hold the same value after that call.
     */
    public boolean landscape;

    public abstract String getName();

    public abstract int getStateCode();

    @Override
    public boolean allowEventReportWindow(boolean isLandscape) {
        return false;
    }

    @Override
    public boolean allowChangeToMJO() {
        return false;
    }

    @Override
    public boolean allowChangeToBigView() {
        return false;
    }

    @Override
    public boolean allowShowMissionWindow() {
        return false;
    }

    @Override
    public boolean allowChangeToSolmeLio() {
        return false;
    }

    @Override
    public boolean allowShowRoadyawWindow() {
        return false;
    }

    @Override
    public boolean needEffectButton() {
        return false;
    }

    @Override
    public boolean allowChangeToNavEnd() {
        return false;
    }

    @Override
    public boolean allowShowYawWindow() {
        return false;
    }

    @Override
    public boolean allowShowDynamicWindow() {
        return false;
    }

    @Override
    public boolean allowChangeToVoiceAssist() {
        return false;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return this.landscape;
    }
}
