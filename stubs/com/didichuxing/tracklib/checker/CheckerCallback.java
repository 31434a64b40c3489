// Stand-in for the security track SDK (not served): told of each risk a checker finds, with the data behind it.
package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;

import java.util.List;

public interface CheckerCallback<T> {
    void onRiskFound(RiskBehavior behavior, List<T> data);
}
