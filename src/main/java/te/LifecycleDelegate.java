/*
 * Contract for a tagged object holding a push packet and receiving lifecycle calls.
 */
package te;

import com.didi.safety.onesdk.business.PushPacket;

public interface LifecycleDelegate {

    String getTag();

    PushPacket getPushPacket();

    void reset();

    void onResume();

    void onPause();

    void onDestroy();

}
