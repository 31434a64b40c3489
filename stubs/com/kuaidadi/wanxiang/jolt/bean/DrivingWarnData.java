// Stand-in for the jolt-warning library's model (not served): one warning point of the road data.
package com.kuaidadi.wanxiang.jolt.bean;

public class DrivingWarnData {
}
