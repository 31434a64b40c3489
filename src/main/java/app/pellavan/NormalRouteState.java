/*
 * Runs the normal-navigation state. When a listener exists, execute() sets navigation status 0. It
 * enables tunnel mode and the ready flag only when isOrderValid() holds, selects location mode 1
 * and unmutes voice.
 */
package app.pellavan;

import app.order.OrderInfo;

public class NormalRouteState extends PellaVanState {
    // 导航正常状态下的行为逻辑
    public NormalRouteState(LocationSwitchManager locationSwitchManager) {
        super(locationSwitchManager);
    }

    @Override
    public void execute() {
        //如果此时的导航有监听回调则将当前的导航状态为正常模式
        if (this.locationSwitchManager.getNaviListener() != null) {
            this.locationSwitchManager.getNaviListener().setNaviStatus(0);
        }

        // 检查订单状态
        // 启用隧道模式处理
        if (isOrderValid()) {
            // When the order is invalid this call is skipped, so tunnel mode keeps whatever value
            // it had before.
            this.locationSwitchManager.getNaviLocationDriver().setTunnelMode(true);
        }

        // 设置定位模式
        this.locationSwitchManager.getNaviLocationDriver().setLocationMode(1);

        // 导航初始化标志位
        this.locationSwitchManager.getNaviLocationDriver().setReadyFlag(isOrderValid());
        // 取消语音静音
        this.locationSwitchManager.getNaviVoice().setMuted(false);
    }

    // 订单状态为1或3时有效；没有订单信息时也视为有效
    public boolean isOrderValid() {
        // A missing order is treated as valid. The ready flag in execute() uses this same check.
        OrderInfo orderState = locationSwitchManager.getOrderState();
        if (orderState == null) {
            return true;
        }
        // Any status other than 1 or 3, for example 2, makes the order invalid and leaves the
        // ready flag false.
        int status = locationSwitchManager.getOrderState().getStatus();
        return status == 1 || status == 3;
    }
}
