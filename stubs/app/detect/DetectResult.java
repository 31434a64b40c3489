// Stand-in for the collect SDK (not served): a guide's detection outcome for a frame.
package app.detect;

public class DetectResult {
}
