/*
 * Records statistics in three forms: grouped events with a data map, named string values, and bare
 * names passed to trackOnce.
 */
package toolkit.api;

import java.util.Map;

/**
 * 用作事件或错误统计
 *
 */
public interface EventTracker {

	void trackEvent(String group, String name, Map<String, Object> data);

	void trackValue(String name, String value);

	void trackOnce(String name);
}
