/*
 * Relays file-slice and file-creation events to an AIDL IAudioFileCallback, catching
 * RemoteException so a failed cross-process call is logged rather than thrown back into the
 * recorder.
 */
package audio.remote;

import android.os.RemoteException;

import aidl.IAudioFileCallback;

import kws.KwsLogger;

import listeners.RecorderCallbacks;

public final class FileSliceListenerWrapper implements RecorderCallbacks.FileSliceListener {

  /**
   * Must be set through setCallback before any event arrives, because both handlers dereference it
   * directly.
   */
  public IAudioFileCallback callback;

  @Override
  public void onAudioFileSliced(String path) {
    try {
      callback.onAudioFileSliced(path);
    } catch (RemoteException e) {
      KwsLogger.error("Failed to callback onAudioFileSliced listener", e);
    }
  }

  @Override
  public void onAudioFileCreated(String fileName) {
    try {
      callback.onAudioFileCreated(fileName);
    } catch (RemoteException e) {
      KwsLogger.error("FileSliceListenerWrapper -> callback onAudioFileCreated fail. ", e);
    }
  }

  public void setCallback(IAudioFileCallback mCallback) {
    callback = mCallback;
  }

}
