/*
 * Adapts the AudioRecorder interface onto a LocalAudioRecorder held in the public delegate field,
 * which is created when the bridge is constructed. Each interface method except setStateListener
 * passes its arguments to the same-named delegate method, and isRecording returns the delegate's
 * result unchanged, so ordering rules, threading and null handling are whatever the delegate
 * enforces. setStateListener accepts its argument and drops it, so a state listener registered
 * here receives no state events through this bridge.
 */
package audio.remote;

import androidx.annotation.NonNull;

import aidl.IAudioMetaData;

import listeners.EngineCallbacks;
import listeners.RecorderCallbacks;

import recorder.AudioRecorder;

public class AudioRecorderBridge implements AudioRecorder {

  /**
   * Public and non-final, so callers can replace the recorder that every forwarding method uses; a
   * replacement takes effect on the next call.
   */
  public LocalAudioRecorder delegate = new LocalAudioRecorder();

  @Override
  public void setToken(@NonNull String token) {
    this.delegate.setToken(token);
  }

  @Override
  public void setConfigCallback(RecorderCallbacks.ConfigCallback config) {
    this.delegate.setConfigCallback(config);
  }

  @Override
  public void startRecord() {
    this.delegate.startRecord();
  }

  @Override
  public void recordToFile(String fileName, IAudioMetaData metaData) {
    this.delegate.recordToFile(fileName, metaData);
  }

  @Override
  public void stopRecord() {
    this.delegate.stopRecord();
  }

  @Override
  public void setAudioDataListener(RecorderCallbacks.AudioDataListener audioDataListener) {
    this.delegate.setAudioDataListener(audioDataListener);
  }

  @Override
  public void pauseRecord() {
    this.delegate.pauseRecord();
  }

  @Override
  public void setFileSliceListener(RecorderCallbacks.FileSliceListener fileSliceListener) {
    this.delegate.setFileSliceListener(fileSliceListener);
  }

  @Override
  public void release() {
    this.delegate.release();
  }

  @Override
  public void setDataProvider(RecorderCallbacks.DataProvider dataProvider) {
    this.delegate.setDataProvider(dataProvider);
  }

  @Override
  public void cancel() {
    this.delegate.cancel();
  }

  @Override
  public void setAudioFileListener(RecorderCallbacks.AudioFileListener audioFileListener) {
    this.delegate.setAudioFileListener(audioFileListener);
  }

  @Override
  public boolean isRecording() {
    return this.delegate.isRecording();
  }

  @Override
  public void setStatusListener(EngineCallbacks.StatusListener statusListener) {
    this.delegate.setStatusListener(statusListener);
  }

  @Override
  public void setStateListener(RecorderCallbacks.StateListener statusListener) {
    // not forwarded to the delegate
  }

  @Override
  public void resumeRecord() {
    delegate.resumeRecord();
  }
}
