// Stand-in for the collect SDK (not served): a detector model's answer for a frame.
package app.detect;

public class AlgoResult {
}
