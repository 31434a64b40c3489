/*
 * Lets the jolt checkers receive replaced warn data, its version and a city index.
 */
package app.risk;

import com.kuaidadi.wanxiang.jolt.bean.DrivingWarnData;

import java.util.List;
import java.util.Map;

public interface WarnDataListener {

    void update(int index, String dataVersion, Map<String, List<DrivingWarnData>> data);
}
