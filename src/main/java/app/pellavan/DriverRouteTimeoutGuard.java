/*
 * Runs the driver's weak-signal navigation state. execute() sets navigation status 1 and shows a
 * warning at most once per 20-second cooldown. It then turns tunnel mode off, selects location
 * mode 4, records the start of the weak period, plays the warning voice, clears the ready flag and
 * unmutes voice. isWeakTimeout() measures from the start time that execute() records.
 */
package app.pellavan;

import com.didi.hawaii.utils.HWSystem;

public class DriverRouteTimeoutGuard extends PellaVanState {
    // 弱信号提示文案
    public static final String weakSignalWarningDup = "卫星导航信号弱，请谨慎驾驶";
    public static final String weakSignalWarning = "卫星导航信号弱，请谨慎驾驶";
    /**
     * Stays 0 until the first execute(), so isWeakTimeout() measures from 0 before then.
     */
    public long weakStartTime;
    public long lastWarningTime;

    public DriverRouteTimeoutGuard(LocationSwitchManager locationSwitchManager) {
        super(locationSwitchManager);
    }

    // 司机状态下的弱导航处理
    @Override
    public void execute() {
        if (locationSwitchManager.getNaviListener() != null) {
            locationSwitchManager.getNaviListener().setNaviStatus(1);
            // lastWarningTime starts at 0, so the first check passes once the clock reads at least
            // 20000; later warnings are throttled until 20 more seconds pass.
            if (isWarningCooldownOver()) {
                lastWarningTime = HWSystem.currentTime();  // 更新上次警告时间
                locationSwitchManager.getNaviListener().notifyWarning(1,weakSignalWarning);
            }
        }

        // 关闭隧道模式
        locationSwitchManager.getNaviLocationDriver().setTunnelMode(false);
        // 切换定位模式
        locationSwitchManager.getNaviLocationDriver().setLocationMode(4);
        //记录开始的时间
        weakStartTime = HWSystem.currentTime();
        // 播报弱信号提示
        locationSwitchManager.getNaviVoice().playVoice(2, weakSignalWarning, 20);

        // 标记为未就绪
        locationSwitchManager.getNaviLocationDriver().setReadyFlag(false);
        // 取消语音静音
        locationSwitchManager.getNaviVoice().setMuted(false);
    }

    // 判断进入弱信号状态是否已满20秒
    public final boolean isWeakTimeout() {
        long currentTime = HWSystem.currentTime();
        // Integer division truncates: a difference of 19999 gives 19 and fails, while 20000 gives
        // 20 and passes.
        long weakDuration = (currentTime - weakStartTime) / 1000L;
        return weakDuration >= 20;
    }

    // 判断从上一次重复播报的间隔是否已经超过了20秒
    public final boolean isWarningCooldownOver() {
        long currentTime = HWSystem.currentTime();
        long warningDuration = (currentTime - lastWarningTime) / 1000L;
        return warningDuration >= 20;
    }
}
