/*
 * Callback receiving raw audio bytes together with their detection result.
 */
package detect;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectListener {
    void onDetect(byte[] audioSource ,DetectResultBean detectResultBean);
}
