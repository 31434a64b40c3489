// Stand-in for the navigation engine's camera record (navigation engine, not rebuilt): passed to the callbacks as a value.
package navimodel;

public class CameraInfo {
}
