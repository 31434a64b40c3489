// Stand-in for the safety one-SDK (not served): facts about the camera a detection runs on.
package com.didi.safety.onesdk.callback;

public class OneSdkCameraInfo {
}
