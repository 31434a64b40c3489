package welraro;

/**
 * Listener of progress change
 */
public interface ProgressListener {

  /**
   * Notify of message for progress change
   * @param message the message
   */
  void onMessage(String message);

  /**
   * Notify of the percentage of progress
   * @param percentage the percentage
   */
  void onProgress(int percentage);

}
