// Stand-in for the security track SDK (not served): told of each risk a checker finds, with the data behind it.
package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;
import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.Collections;

import java.util.List;

public interface CheckerCallback<T> {
    void onRiskFound(RiskBehavior behavior, List<T> data);

    /** A jolt warning point was hit at {@code geo}; by default reported as a jolt risk without data. */
    default void onJoltWarn(GeoLocation geo, String dataVersion, int cityId, int warnType) {
        onRiskFound(RiskBehavior.JOLT, Collections.<T>emptyList());
    }
}
