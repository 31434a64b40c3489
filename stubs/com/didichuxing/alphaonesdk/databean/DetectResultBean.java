// Stand-in for the on-device detection SDK (not served): the result of one detection.
package com.didichuxing.alphaonesdk.databean;

public class DetectResultBean {
}
