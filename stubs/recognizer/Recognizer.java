// Stand-in for the on-device OCR engine (native models, not rebuilt): runs no model; each frame is answered by
// the recogniser function that the host hands in, else nothing is found.
package recognizer;

import android.content.Context;

import com.didi.aoe.model.sevengrvhr_2;

public class Recognizer<I, O> {

    /** What a model answers for one input. */
    public interface Engine<I, O> {
        O run(I input);
    }

    /** Told when a model run starts and ends. */
    public interface RecognizerCallback {
        void onRecognizeStart();

        void onRecognizeEnd(boolean found);
    }

    private static Engine<Object, Object> engine;

    private boolean running;
    private boolean recognizing;
    private RecognizerCallback callback;

    public Recognizer(Context context, String... modelNames) {
    }

    /** Hands in the model answers (the host's engine); null removes it. */
    @SuppressWarnings("unchecked")
    public static void setEngine(Engine<?, ?> modelEngine) {
        engine = (Engine<Object, Object>) modelEngine;
    }

    public void launch() {
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRecognizing() {
        return recognizing;
    }

    public void start() {
        recognizing = true;
    }

    public void configure(boolean isDetectMode, RecognizerCallback callback) {
        this.callback = callback;
    }

    public sevengrvhr_2 recognize(I image) {
        if (callback != null) {
            callback.onRecognizeStart();
        }
        Object out = engine != null ? engine.run(image) : null;
        if (callback != null) {
            callback.onRecognizeEnd(out != null);
        }
        return out != null ? new sevengrvhr_2(out) : null;
    }

    public void reset() {
        recognizing = false;
        running = false;
    }
}
