package tts;

/**
 * Task event callbacks keyed by an int id; onError takes only an error code.
 */
public interface TaskCallback {
   void onError(int code);

   void onStart(int id);

   void onDone(int id);

   void onAudioData(int id, byte[] data, int length);

   void onPause(int id);

   void onResume(int id);
}
