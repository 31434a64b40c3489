/*
 * Supplies a frame string through one getter and defines FRAME_END.
 */
package platform.api;

public interface FrameInfo {

    String FRAME_END = "AppFrameEnd";

    String getFrame();

}
