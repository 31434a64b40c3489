/*
 * Callback interface that receives running status codes and location results.
 */
package app.positioning;

import com.didi.vdr.entity.DidiVDRLocation;

/**
 * 运行状态和定位结果回调。
 */
public interface VdrListener {

    void onStatus(int status);

    void onLocation(DidiVDRLocation location);

}
