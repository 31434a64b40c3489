// Stand-in for the map SDK's camera controller (map renderer, not rebuilt).
package m3;

public interface CameraController {
}
