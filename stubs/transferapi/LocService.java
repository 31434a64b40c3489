// Stand-in for the location transfer API's location side (not served).
package transferapi;

import java.util.Map;

public interface LocService {
    void setData(int type, Map<String, String> data);
}
