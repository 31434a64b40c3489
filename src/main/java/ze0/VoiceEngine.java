/*
 * Declares the voice engine's callback contracts. Initialization reports through InitCallback,
 * which hands over an ErrorListener. Frame processors accept raw audio and allow FrameListeners to
 * be added and removed.
 */
package ze0;

public interface VoiceEngine {

    int FRAME_SIZE = 320;

    //初始化Voice的回调
    interface InitCallback {
        /**
         * 初始化回调
         * @param listener 执行错误回调
         */
        void onInit(ErrorListener listener);
    }

    //报错回调
    interface ErrorListener {
        void onError(int errorCode, String errorMessage);
    }

    interface FrameProcessor {
        /**
         * Interface fields are implicitly static, so s2 and t2 are single shared 320-byte arrays
         * whose contents remain writable.
         */
        byte[] s2 = new byte[FRAME_SIZE];
        byte[] t2 = new byte[FRAME_SIZE];

        /**
         * 声音处理
         */
        void process(byte[] input, int length);

        void addListener(FrameListener listener);

        void removeListener(FrameListener listener);
    }

    interface FrameListener {
        void onFrame(byte[] buf, int len);
    }
}
