/*
 * Contract for a poller that fetches passenger locations over and over: a provider names the
 * passengers to look up, a listener receives each result list, and start, pause, resume, stop and
 * destroy control the polling cycle.
 */
package app.map.animation;

import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;

import java.util.List;

public interface IPassengerLocationPoller {
    void destroy();

    void pause();

    void resume();

    void setListener(PassengerListener listener);

    List<RouteEnvInfo> getCachedPassengerList();

    /**
     * @param intervalTime 定时拉取时间间隔  秒为单位
     */
    void setIntervalTime(int intervalTime);

    /**
     * 设置准备拉取定位的乘客信息
     */
    void setPassengerInfoProvider(PassengerInfoProvider passengerInfoProvider);

    void start();

    void stop();

    interface PassengerListener {
        void onResult(List<RouteEnvInfo> passengers);
    }

    interface PassengerInfoProvider {
        List<RouteEnvInfo> getPassengerInfoList();
    }
}
