/*
 * Callback interface through which pushed packet data reaches a listener.
 */
package camera.overlay;

import com.didi.hawiinav.core.engine.car.PushPacket;

public interface RouteListener {
    void onPacket(PushPacket.PushData pushData);
}
