package stat;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Track关键指标数据
 */
public final class OmegaTracker {
    /**
     * Platform id of Android
     */
    public static final String PLATFORM = "android";

    /**
     * 通过发送一个键值对，跟踪事件的发生
     *
     * @param eventId 要跟踪的事件的唯一key值
     * @param key     事件附带属性Map的key值
     * @param value   事件附带属性Map的value
     */
    public static void trackEvent(String eventId, String key, String value) {
        // A new map per call holds a single entry; a null key is allowed by HashMap.
        Map<String, Object> maps = new HashMap<>();
        maps.put(key, value);
        track(eventId, maps);

    }

    /**
     * 跟踪事件的发生
     *
     * @param eventId 要跟踪的事件的唯一key值
     * @param maps    事件附带属性Map
     */
    public static void track(String eventId, Map<String, Object> maps) {
        // The event id and map are passed unchanged to Omega.
        Omega.trackEvent(eventId, maps);
    }
}
