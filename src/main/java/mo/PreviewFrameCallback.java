/*
 * Forwards camera preview frames to an Android Handler one at a time. setHandler arms the callback
 * with a target and a message code, and the next onPreviewFrame sends that frame's bytes as the
 * message object and disarms it. Later frames are dropped until setHandler is called again.
 */
package mo;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * 获得Frame数据
 *
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public static final String LOG_TAG = "sevenvcclib";
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public Handler handler;
    public int messageWhat;
    public long lastTimestamp;
    public int frameCount;

    public PreviewFrameCallback() {

    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Handler handler = this.handler;
        // the handler receives a single frame only
        this.handler = null;
        int messageWhat = this.messageWhat;
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, data);
            message.sendToTarget();
        }
    }


    public void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

}
