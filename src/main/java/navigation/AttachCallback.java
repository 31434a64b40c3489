/*
 * Single-method hook through which a finished attach hands over its AttachResult.
 */
package navigation;

/**
 * 接收导航定位点吸附结果的回调
 */
public interface AttachCallback {

    void onAttach(AttachResult result);

}
