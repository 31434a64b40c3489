/*
 * Lets a caller list the current route ids, report a tap on a route line by section id, and
 * register a callback for changes to the route set.
 */
package navigation;

import java.util.List;

public interface MapRouteController {
    /**
     * 获取当前所有路线ID
     */
    List<Long> getAllRouteIds();

    /**
     * 点击地图路线
     */
    void clickMapLine(long sectionId, int m);

    /**
     * 多路线回调接口
     */
    interface MultiRouteCallback {
        void onRoutesChanged();
    }

    /**
     * 设置多路线回调
     */
    void setOnMultiRouteCallback(MultiRouteCallback callback);
}
