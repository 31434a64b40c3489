// Stand-in for the security track SDK (not served): the kinds of risky driving a checker reports.
package com.didichuxing.tracklib;

public enum RiskBehavior {
    ACCELERATION, JOLT
}
