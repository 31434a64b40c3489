// Stand-in for the collect SDK (not served): a frame detector a guide may run; no detector model ships in this build.
package app.algo;

public interface Detector {
}
