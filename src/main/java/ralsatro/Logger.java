package ralsatro;

import androidx.annotation.Nullable;

/**
 * Logging at different levels for a tag
 */
public interface Logger {

  /**
   * Log message at trace level
   *
   * @param msg the message
   * @param args format arguments
   */
  void trace(String msg, Object... args);

  /**
   * Log message at debug level
   *
   * @param msg the message
   * @param args format arguments
   */
  void debug(String msg, Object... args);

  /**
   * Log message at info level
   *
   * @param msg the message
   * @param args format arguments
   */
  void info(String msg, Object... args);

  /**
   * Log at warn level
   *
   * @param msg the message
   * @param throwable the throwable/error
   */
  void warn(String msg, @Nullable Throwable throwable);

  /**
   * Log at error level
   *
   * @param msg the message
   * @param throwable the throwable/error
   */
  void error(String msg, @Nullable Throwable throwable);

  /**
   * Log at error level with format arguments
   *
   * @param msg the message
   * @param args the format arguments
   */
  void errorFormat(String msg, Object... args);
}
