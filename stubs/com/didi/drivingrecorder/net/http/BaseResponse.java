// Stand-in for the driving recorder SDK (not served): base of its reply models; subclasses carry the fields.
package com.didi.drivingrecorder.net.http;

public class BaseResponse {
}
