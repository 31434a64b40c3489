// Stand-in for the collect SDK (not served): a listener for a guide's detections.
package app.detect;

public interface DetectListener {
}
