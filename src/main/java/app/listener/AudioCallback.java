/*
 * Callback that receives state changes and audio byte chunks, with a flag marking the final chunk.
 */
package app.listener;

public interface AudioCallback {

    void onStateChange(boolean message, int status);

    void onAudio(byte[] data, boolean isFinished);
}
