// Stand-in for the location transfer API's Bluetooth side (not served).
package transferapi;

import java.util.Map;

public interface BtService {
    void onStart();

    void onStop();

    void setData(int type, Map<String, String> data);

    void onStateChanged(int stage);
}
