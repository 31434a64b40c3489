// Stand-in for the QR scan SDK's camera error (not served): a checked failure of the camera controller.
package com.didi.sdk.foundation.qrscan.camera3.cameracontroller;

/** The camera could not do what the controller asked. */
public class CameraControllerException extends Exception {
}
