// Stand-in for the safety collect module's report (not served; its collectors are not in the tree): the device report
// the collectors fill, sent as it is.
package com.didi.sdk.business.core.safety.collect.model;

public class ReportMsg {
}
