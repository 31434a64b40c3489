/*
 * Contract for a navigation UI state: each method answers whether a window may be shown, or a
 * switch to another state is allowed, while this state is current.
 */
package f8;

/**
 * 导航状态
 *
 */
public interface NavState {
    /**
     * Codes 0 to 6 double as indexes into NavStateManager.states, which lists the states in this
     * same order, so a new code needs a matching array slot.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_MJO = 1;
    public static final int STATE_BIG_VIEW = 2;
    public static final int STATE_MISSION = 3;
    public static final int STATE_ROADYAW = 4;
    public static final int STATE_DYNAMIC = 5;
    public static final int STATE_VOICE = 6;

    /**
     * 是否允许显示事件上报界面
     */
    boolean allowEventReportWindow(boolean isLandscape);

    /**
     * 是否允许转为MJO状态
     */
    boolean allowChangeToMJO();

    /**
     * 是否允许转为全览状态
     */
    boolean allowChangeToBigView();

    /**
     * 是否允许显示任务窗口
     */
    boolean allowShowMissionWindow();

    /**
     * 是否允许转为POI选择
     */
    boolean allowChangeToSolmeLio();

    /**
     * 是否允许显示Roadyaw窗口
     */
    boolean allowShowRoadyawWindow();

    /**
     * 是否需要效果按钮
     */
    boolean needEffectButton();

    /**
     * 是否允许转为结束导航
     */
    boolean allowChangeToNavEnd();

    /**
     * 是否允许显示偏航窗口
     */
    boolean allowShowYawWindow();

    /**
     * 是否允许显示动态窗口
     */
    boolean allowShowDynamicWindow();

    /**
     * 是否允许转为语音助手
     */
    boolean allowChangeToVoiceAssist();
    
}
