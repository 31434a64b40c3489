// Stand-in for the offline command-word engine SDK (not served): runs the word.* commands and reports through its listeners.
package word;

import com.xiaoju.didispeech.jni.WordJni;

import error.ErrorCodes;
import speechengine.SpeechEngine;

/**
 * word.start answers word.ready with the start parameters when a model is loaded, else
 * word.error; recognition itself runs through WordJni.recognize, so pause, resume, stop and exit
 * have nothing to do here.
 */
public class WordEngine extends SpeechEngine {
    @Override
    public void send(String command, String json, byte[] data, int off, int len) {
        switch (command) {
            case "word.start":
                if (!WordJni.isLoaded()) {
                    emit("word.error", errorJson(ErrorCodes.Messages.DECODER_ALREADY_CLOSED), null, 0, 0);
                    return;
                }
                emit("word.ready", json, null, 0, 0);
                break;
            case "word.resume":
            case "word.pause":
            case "word.stop":
            case "word.exit":
                break;
            default:
                emit("word.error", errorJson(ErrorCodes.Messages.UNSUPPORTED_REQUEST_TYPE), null, 0, 0);
                break;
        }
    }
}
