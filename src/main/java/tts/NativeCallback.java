/*
 * onStart and onDone carry a session id; onStateChange reports whether the core is active.
 */
package tts;

/**
 * Told of one speech of the TTS core, by session id.
 */
public interface NativeCallback {
   void onDone(int sessionId);

   void onStateChange(boolean isActive);

   void onStart(int sessionId);

   void onPause(int id);

   void onResume(int id);
}
